// Stand-in for a Yandex DivKit dependency passed to f0_2's createParser (renamed).
package images

interface ImageHolder
