// Stand-ins for Yandex DivKit's parsing types (renamed in f0_2's createParser): plain, they parse nothing.
package parsing

import android.content.Context
import com.yandex.div.core.dagger.b_2
import errors.ErrorCollector
import expressions.ExpressionResolver
import holders.InstanceHolder
import providers.ValueProvider

interface Parser

class ParsingEnvironment(context: Context, executor: Any, name: String)

class ParsingScheduler(reporter: b_2)

class ParsingErrorLogger(env: ParsingEnvironment)

class TemplateResolver(
    env: ParsingEnvironment,
    resolver: ExpressionResolver,
    holder: InstanceHolder,
    provider: ValueProvider,
    errors: ErrorCollector
)

class DivParser(templates: TemplateResolver, logger: ParsingErrorLogger, env: ParsingEnvironment) : Parser
