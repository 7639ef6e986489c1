// Stand-in for Yandex DivKit's ErrorCollector (renamed in f0_2's createParser): plain.
package errors

import expressions.ExpressionResolver
import logging.Loggers

class ErrorCollector(parent: Any?, resolver: ExpressionResolver, log: Loggers)
