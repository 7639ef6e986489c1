// Stand-in for Yandex DivKit's ExpressionResolver (renamed in f0_2): plain.
package expressions

import holders.InstanceHolder
import logging.Loggers
import parsing.ParsingEnvironment
import providers.ValueProvider

class ExpressionResolver(env: ParsingEnvironment, log: Loggers, holder: InstanceHolder, provider: ValueProvider)
