// Stand-in for a Yandex DivKit parsing value provider (renamed in f0_2's createParser): plain.
package providers

import parsing.ParsingScheduler

class ValueProvider(kind: Int, scheduler: ParsingScheduler)
