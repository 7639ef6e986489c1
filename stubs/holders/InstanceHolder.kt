// Stand-in for a Yandex DivKit parsing dependency holder (renamed in f0_2's createParser): plain.
package holders

import images.ImageHolder

class InstanceHolder(imageHolder: ImageHolder)
