/*
 * Collects unrelated static helpers in a companion, while the class itself acts as an object
 * constructor that hands out empty concurrent sorted maps. The helpers build a Div parser from
 * injected parts, find which segment holds a byte, stuff and Reed-Solomon pack bit words over
 * zxing's Aztec fields, draw square rings into a BitMatrix, turn drawables into bitmaps, rebind
 * child views from a reusable list, compare paging extras and choices, clamp numbers and convert
 * durations. CONFIG is the one piece of shared mutable state: the numbered setting readers consult
 * it and return fixed fallbacks until it is assigned. findSegment links new segments with
 * compare-and-set and returns the CLOSED marker when it meets it.
 */
package app.ads2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.ads2.CustomUnitConfig
import com.google.zxing.common.BitArray
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import com.google.gson.internal.ObjectConstructor
import divs.Div
import divview.Div2View
import divview.DivViewCreator
import kotlin.time.DurationUnit as TimeScale
import kotlin.time.toTimeUnit
import errors.ErrorCollector
import expressions.ExpressionResolver
import histogram.ParsingHistogramReporter
import holders.InstanceHolder
import images.ImageHolder
import inject.Provider
import items.DivItem
import jobs.EmptyState
import jobs.StateBox
import layouts.ContainerLayout
import logging.Loggers
import kotlin.collections.withDefault as mapWithDefault
import kotlin.reflect.KClass as ClassRef
import parsing.DivParser
import parsing.Parser
import parsing.ParsingEnvironment
import parsing.ParsingErrorLogger
import parsing.ParsingScheduler
import parsing.TemplateResolver
import providers.ValueProvider
import queue.LinkedNode
import queue.Segment
import selection.Choice
import selection.Pick
import selection.ValuePick
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap

open class f0_2 : ObjectConstructor<Any> {

 companion object {

  /**
   * Both sides lowercase with Locale.ENGLISH, so the result does not change under locales with
   * other case rules, such as Turkish.
   */
  @JvmStatic
  fun isLgeOrSamsung(): Boolean {
    return Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "lge" || Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "samsung"
  }

  /**
   * When the configuration holds no parser, builds one in a fixed chain: an environment over the
   * context and executor, a scheduler feeding a value provider, an expression resolver, an error
   * collector and a template resolver, all wrapped by the returned DivParser.
   */
  @JvmStatic
  fun createParser(
      divConfiguration: com.yandex.div.core.dagger.c_2, 
      context: Context, 
      imageHolder: ImageHolder,
      parsingHistogramReporter: ParsingHistogramReporter
  ): Parser {

      // A parser already held by the configuration is returned as is.
      val config = divConfiguration.a.a
      // The held value is cast without a check, so anything that is not a Parser throws
      // ClassCastException here.
      if (config != null) {
          return config as Parser
      }

      val log = Loggers.DEFAULT

      val plus = com.yandex.div.core.dagger.b_2(parsingHistogramReporter)

      val executorService = com.applovin.impl.sdk.ad.h_2(4)

      val parsingEnv = ParsingEnvironment(
              context,
              executorService,
              ""
      )

      val scheduler = ParsingScheduler(plus)


      val provider = ValueProvider(1, scheduler)

      val instance = InstanceHolder(imageHolder)

      val expressionResolver = ExpressionResolver(
              parsingEnv,
              log,
              instance,
              provider
      )

      val errorCollector = ErrorCollector(null, expressionResolver, log)

      // The template resolver gets the same environment, resolver, instance holder and provider
      // objects as the expression resolver, so both work against one set of state.
      val templateResolver = TemplateResolver(
              parsingEnv,
              expressionResolver,
              instance,
              provider,
              errorCollector
      )

      val parsingErrorLogger = ParsingErrorLogger(parsingEnv)

      val divParser = DivParser(
              templateResolver,
              parsingErrorLogger,
              parsingEnv
      )
      return divParser
  }

  /**
   * Treats directory[i] as the exclusive end offset of segment i and returns the segment that
   * holds byte pos. Example with ends [3, 7, 10]: pos 2 gives target 3, an exact match at index 0;
   * pos 3 gives target 4, no match, low ends at 1, so the segment is 1.
   */
  @JvmStatic
  fun segmentIndex(segments: Array<ByteArray>, directory: IntArray, pos: Int): Int {
    // Binary search for pos + 1 among the end offsets of the segments.
    val target = pos + 1
    var low = 0
    var high = segments.size - 1
    var index = -1
    var found = false
    while (low <= high) {
      // ushr keeps the midpoint non-negative even if low + high overflows Int.
      val mid = (low + high) ushr 1
      val midValue = directory[mid]
      if (midValue < target) {
        low = mid + 1
      } else if (midValue > target) {
        high = mid - 1
      } else {
        index = mid
        found = true
        break
      }
    }
    // The value -low - 1 encodes the insertion point as Arrays.binarySearch does, and inv() turns
    // it back into low, the first segment whose end exceeds the target; a pos at or past the last
    // end yields segments.size.
    if (!found) index = -low - 1
    return if (index >= 0) index else index.inv() // Index of the segment.
  }

  // A word whose upper bits are all equal gets a stuffed last bit; the bit it replaces starts the next word.
  @JvmStatic
  fun stuffBits(wordSize: Int, bits: BitArray): BitArray {
      val out = BitArray()
      val totalBits = bits.size
      // mask keeps every bit of a word except the lowest; for wordSize 6 it is 0b111110, which is
      // 62.
      val mask = (1 shl wordSize) - 2

      var i = 0
      while (i < totalBits) {
          var word = 0
          for (j in 0 until wordSize) {
              // Positions past the end read as 1, so a short final word is padded with ones.
              if (i + j >= totalBits || bits.get(i + j)) {
                  word = word or (1 shl (wordSize - 1 - j))
              }
          }
          when {
              (word and mask) == mask -> {
                  out.appendBits(word and mask, wordSize)
                  i -= 1
              }
              (word and mask) == 0 -> {
                  // Upper bits all zero: a 1 goes in the last bit instead, and that position is
                  // again read by the next word.
                  out.appendBits(word or 1, wordSize)
                  i -= 1
              }
              else -> out.appendBits(word, wordSize)
          }
          i += wordSize
      }

      return out
  }

  /**
   * Declared Nothing, so it always throws IllegalArgumentException; a null subclass name selects
   * the missing-discriminator message.
   */
  @JvmStatic
  fun throwNotRegistered(subClass: String?, baseClass: ClassRef<*>): Nothing {
      val scope = "in the scope of '${baseClass.simpleName}'"
      val message = if (subClass == null) {
          "Class discriminator was missing and no default polymorphic serializers were registered $scope"
      } else {
          "Class '$subClass' is not registered for polymorphic serialization $scope.\n" +
                  "To be registered automatically, class '$subClass' has to be '@Serializable', and the base class '${baseClass.simpleName}' has to be sealed and '@Serializable'.\n" +
                  "Alternatively, register the serializer for '$subClass' explicitly in a corresponding SerializersModule."
      }
      throw IllegalArgumentException(message)
  }

  /**
   * A BitmapDrawable of matching size returns its own bitmap, not a copy, so callers share it; any
   * other drawable is drawn into a new ARGB_8888 bitmap, which throws when a default intrinsic
   * size is -1.
   */
  @JvmStatic
  fun Drawable.toBitmap(
          width: Int = intrinsicWidth,
          height: Int = intrinsicHeight
  ): Bitmap {
      return when (this) {
          is BitmapDrawable -> {
              if (bitmap == null) {
                  throw IllegalArgumentException("bitmap is null")
              }

              if (width == bitmap.width && height == bitmap.height) {
                  bitmap
              } else {
                  // The filter flag set to true gives bilinear smoothing when the size differs.
                  Bitmap.createScaledBitmap(bitmap, width, height, true)
              }
          }
          else -> {
              // The bounds are saved because drawing needs them set to the target size, and they
              // are restored once drawing is done.
              val oldLeft = bounds.left
              val oldTop = bounds.top
              val oldRight = bounds.right
              val oldBottom = bounds.bottom

              Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                  // Inside apply, setBounds and draw resolve to the drawable because Bitmap has
                  // neither, and the Canvas wraps the new bitmap.
                  setBounds(0, 0, width, height)
                  draw(Canvas(this))
                  setBounds(oldLeft, oldTop, oldRight, oldBottom)
              }
          }
      }
  }



  /**
   * Only 0 and 1 convert; any other value throws, so a nonzero value is not taken as true.
   */
  @JvmStatic
  fun Int.toBoolean(): Boolean = when (this) {
      0 -> false
      1 -> true
      else -> throw IllegalArgumentException("Unable to convert $this to boolean")
  }

  /**
   * With no reusable list the method returns before removing anything, so the existing children
   * stay. Otherwise, each item in order takes a reusable view matching its div or gets a new one
   * from the creator.
   */
  @JvmStatic
  fun ViewGroup.rebindChildren(
          div2View: Div2View,
          children: List<DivItem>,
          divViewCreator: Provider<DivViewCreator>
  ) {
      val reusableList = div2View.currentRebindReusableList ?: return
      removeAllViews()
      children.forEach { childCompositeDiv ->
          var childView = reusableList.take(childCompositeDiv.div)
          if (childView == null) {
              childView = divViewCreator.get().create(childCompositeDiv.div, childCompositeDiv.resolver)
          }
          addView(childView)
      }
  }

  /**
   * Returns false and adds nothing when there is no reusable list or no view for this div, so the
   * caller can tell whether a view was attached.
   */
  @JvmStatic
  fun ContainerLayout.addReusableView(div2View: Div2View, div: Div): Boolean {
      val childView:View? = div2View.currentRebindReusableList?.take(div)
      if (childView != null) {
          addView(childView)
          return true
      }
      return false
  }

  /**
   * Yields a StateBox's state, or the receiver itself when it is not a StateBox or its state is
   * null.
   */
  @JvmStatic
  fun Any?.unwrap(): Any? = (this as? StateBox)?.state ?: this

  /**
   * Wraps this map so that missing keys fall back to [defaultValue]; an already wrapped map
   * is unwrapped first.
   */
  @JvmStatic
  fun <K, V> Map<K, V>.withDefault(defaultValue: (K) -> V): Map<K, V> =
    // The stdlib's wrapper type is private; its public withDefault unwraps a wrapped map itself.
    mapWithDefault(defaultValue)

  /**
   * Appends the message to the caller's builder, which changes it (a null message appends the text
   * null), then logs the whole builder under tag TL.
   */
  @JvmStatic
  fun IOException.logException(stringBuilder: StringBuilder) {
      stringBuilder.append(this.message)

      Log.e("TL", stringBuilder.toString())
  }

  /**
   * Two requests match when both the page and the page-size extras are equal, with a missing extra
   * counting as -1; a null bundle matches one that sets neither extra.
   */
  @JvmStatic
  fun isSamePage(sourceRequestNumber: Bundle?, requestNumber: Bundle?): Boolean {  if (sourceRequestNumber === requestNumber) {
      return true
  } else if (sourceRequestNumber == null) {
      // requestNumber cannot be null here, because two nulls already returned true at the identity
      // check.
      return requestNumber!!.getInt("android.media.browse.extra.PAGE", -1) == -1 && requestNumber.getInt(
              "android.media.browse.extra.PAGE_SIZE",
              -1
      ) == -1
  } else if (requestNumber == null) {
      return sourceRequestNumber.getInt("android.media.browse.extra.PAGE", -1) == -1 && sourceRequestNumber.getInt(
              "android.media.browse.extra.PAGE_SIZE",
              -1
      ) == -1
  } else {
      return (sourceRequestNumber.getInt("android.media.browse.extra.PAGE", -1)
              == requestNumber.getInt("android.media.browse.extra.PAGE", -1) && (sourceRequestNumber.getInt(
              "android.media.browse.extra.PAGE_SIZE",
              -1
      )
              == requestNumber.getInt("android.media.browse.extra.PAGE_SIZE", -1)))
  }}

  /**
   * NaN passes both comparisons and comes back unchanged; there is no check that minValue is at
   * most maxValue.
   */
  @JvmStatic
  fun clampFloat(a: Float, minValue: Float, maxValue: Float): Float {
    return when {
      a < minValue -> minValue
      a > maxValue -> maxValue
      else -> a
    }
  }

  /**
   * Example: clampInt(12, 0, 10) gives 10 and clampInt(-3, 0, 10) gives 0.
   */
  @JvmStatic
  fun clampInt(a: Int, minValue: Int, maxValue: Int): Int {
      return when {
          a < minValue -> minValue
          a > maxValue -> maxValue
          else -> a
      }
  }

  // DurationUnit.timeUnit is internal to the stdlib; toTimeUnit() is its public form.
  private val TimeScale.timeUnit get() = toTimeUnit()

  @JvmStatic
  fun convertDouble(sourceDuration: Double, sourceUnit: TimeScale, targetUnit: TimeScale): Double {
    // duration is how many target units make one source unit, and TimeUnit.convert truncates, so
    // it is 0 when the target is coarser. Example: seconds to milliseconds gives 1000, so 2.5
    // becomes 2500.0.
    val duration = targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit)
    // For a coarser target it divides by the reverse factor instead; milliseconds to seconds
    // divides by 1000, so 2500.0 becomes 2.5.
    return if (duration > 0) sourceDuration * duration else sourceDuration / sourceUnit.timeUnit.convert(1, targetUnit.timeUnit)
  }

  /**
   * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE on
   * overflow; 1500 ms in seconds is 1.
   */
  @JvmStatic
  fun convertLong(sourceDuration: Long, sourceUnit: TimeScale, targetUnit: TimeScale): Long {
    return targetUnit.timeUnit
            .convert(sourceDuration, sourceUnit.timeUnit)
  }
  /**
   * Performs the same conversion as convertLong, with the same truncation.
   */
  @JvmStatic
  fun convertLongAlt(sourceDuration: Long, sourceUnit: TimeScale, targetUnit: TimeScale): Long {
      return targetUnit.timeUnit
              .convert(sourceDuration, sourceUnit.timeUnit)
  }

  /**
   * Sets square outlines at every other ring around (center, center): delta 0, 2, 4 and so on
   * while below span. Example: span 5 gives a single module, a 5x5 outline and a 9x9 outline,
   * followed by marks at the corners of the square at distance span.
   */
  @JvmStatic
  fun BitMatrix.fillDiagonals(centerCoordinate: Int, span: Int) {
      var delta = 0
      while (delta < span) {
          val centerTmp = centerCoordinate - delta

          // Each pass covers all four sides from centerTmp to center + delta; corner modules are
          // set twice, which leaves them the same.
          for (x in (centerTmp..centerCoordinate + delta)) {
              set(x, centerTmp)
              set(x, centerCoordinate + delta)
              set(centerTmp, x)
              set(centerCoordinate + delta, x)
          }
          delta += 2
      }
      // Marks three modules at the top-left corner, two down the top-right corner and one just
      // above the bottom-right corner, with x and y as BitMatrix columns and rows.
      val rightBottomStart = centerCoordinate - span
      set(rightBottomStart, rightBottomStart)
      set(rightBottomStart + 1, rightBottomStart)
      set(rightBottomStart, rightBottomStart + 1)

      val rightTopStart = centerCoordinate + span
      set(rightTopStart, rightBottomStart)
      set(rightTopStart, rightBottomStart + 1)
      set(rightTopStart, rightTopStart - 1)
  }

  @JvmStatic
  fun Choice.isValue(): Boolean = this is Choice.Value

  @JvmStatic
  fun Choice?.isNullOrValue(): Boolean =
      this == null || this.isValue()

  /**
   * Equal only when both are null or both are Value choices with equal values; any other choice is
   * unequal even to itself.
   */
  @JvmStatic
  fun isSameChoice(choice: Choice?, other: Choice?): Boolean {
      return when {
          choice == null && other == null -> {
              return true
          }
          choice != null && choice.isValue() && other != null && other.isValue() -> {
              return choice.value() == other.value()
          }
          else -> false
      }
  }

  /**
   * Follows the same rule as isSameChoice: both null, or both ValuePick with equal values; every
   * other pair is unequal.
   */
  @JvmStatic
  fun isSamePick(pick: Pick?, other: Pick?): Boolean {
      return when {
          pick == null && other == null -> {
              return true
          }
          pick is ValuePick && other is ValuePick -> {
              return pick.value == other.value
          }
          else -> false
      }
  }



/**
 * Finds a segment with the specified [id], or creates a segment if it is not found using [createSegment].
 * Returns an instance of the segment, or [CLOSED] if the queue is already closed.
 */
@JvmStatic
inline fun findSegment(start: Segment, id: Long, createSegment: (Long, Segment) -> Segment): Any? {
    var cur = start
    // The walk continues past removed segments even when their id matches, so the result is a live
    // segment whose id is at least id.
    while (cur.id < id || cur.isRemoved()) {
        val next = LinkedNode.NEXT.get(cur)
        if (next === CLOSED) return CLOSED
        var nextSegment = next as Segment?
        if (nextSegment == null) {
            // A new segment takes the next consecutive id, cur.id + 1, with cur passed as its
            // predecessor.
            nextSegment = createSegment(cur.id + 1, cur)
            // Link the new segment unless another one was linked first; then start over.
            var linked: Boolean
            while (true) {
                // Compare-and-set from null lets only one thread's segment be linked; a thread
                // that loses drops its own and follows the winner's.
                if (LinkedNode.NEXT.compareAndSet(cur, null, nextSegment)) {
                    linked = true
                    break
                }
                // A failed compare-and-set with next still null is retried, so the loop ends only
                // once next has been set by some thread.
                if (LinkedNode.NEXT.get(cur) != null) {
                    linked = false
                    break
                }
            }
            // On continue, the outer loop reads cur.next again, which now holds the other thread's
            // segment or CLOSED.
            if (!linked) continue
            if (cur.isRemoved()) cur.remove() // drop the current segment if it was logically removed meanwhile
        }
        cur = nextSegment
    }
    return cur
}

/**
 * Packs the bits into words most significant bit first, fills the rest of totalBits / wordSize
 * words with Reed-Solomon check words over the Aztec field that matches wordSize, and returns them
 * after leading zero padding.
 */
@JvmStatic
fun BitArray.repack(
        totalBits: Int,
        wordSize: Int,
): BitArray {
    // Trailing bits that do not fill a whole word are dropped.
    val messageWordCount = size / wordSize

    // Pick the field matching the word size
    val field = when (wordSize) {
        4 -> GenericGF.AZTEC_PARAM
        6 -> GenericGF.AZTEC_DATA_6
        8 -> GenericGF.AZTEC_DATA_8
        10 -> GenericGF.AZTEC_DATA_10
        12 -> GenericGF.AZTEC_DATA_12
        else -> throw IllegalArgumentException("Unsupported word size $wordSize")
    }
    val encoder = ReedSolomonEncoder(field)

    // Pack the bits into words of the given size
    val totalWordCount = totalBits / wordSize
    // messageWordCount must stay below totalWordCount: a larger count overflows words in the
    // packing loop, and an equal count leaves zxing's encoder no room for check words.
    val words = IntArray(totalWordCount)
    for (i in 0 until size / wordSize) {
        var word = 0
        for (j in 0 until wordSize) {
            word = word or if (get(i * wordSize + j)) 1 shl (wordSize - j - 1) else 0
        }
        words[i] = word
    }

    // Fill the remaining words with check words
    encoder.encode(words, totalWordCount - messageWordCount)

    // Left pad with the bits that do not fill a whole word
    val out = BitArray()
    // Example: totalBits 100 and wordSize 6 give 16 words, or 96 bits, written after 4 zero bits.
    out.appendBits(0, totalBits % wordSize)
    for (word in words) {
        out.appendBits(word, wordSize)
    }

    return out
}

    /**
     * Every entry is a word size that repack's field switch accepts.
     */
    @JvmField
    val values15 = intArrayOf(4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12)
    /**
     * Named marker objects; findSegment compares CLOSED by identity (===), so only this instance
     * is recognized.
     */
    @JvmField
    val COMPLETING_ALREADY = com.google.gson.b_2("COMPLETING_ALREADY")
    @JvmField
    val COMPLETING_WAITING_CHILDREN = com.google.gson.b_2("COMPLETING_WAITING_CHILDREN")
    @JvmField
    val COMPLETING_RETRY = com.google.gson.b_2("COMPLETING_RETRY")
    @JvmField
    val TOO_LATE_TO_CANCEL = com.google.gson.b_2("TOO_LATE_TO_CANCEL")
    @JvmField
    val SEALED = com.google.gson.b_2("SEALED")
    @JvmField
    val FALSE = EmptyState(false)
    @JvmField
    val TRUE = EmptyState(true)
    @JvmField
    val CLOSED = com.google.gson.b_2("CLOSED")

    /**
     * Shared mutable configuration; every setting reader below returns its fixed fallback while
     * this is null.
     */
    @JvmField
    var CONFIG: CustomUnitConfig? = null

    /**
     * Reads key "6" with fallback "-1", both when the key is absent and when CONFIG is unset; the
     * other string readers follow the same pattern with their own numeric key.
     */
    @JvmStatic
    fun stringSetting6(): String {
        return if (CONFIG != null) {
            CONFIG!!.getString("6", "-1")
        } else "-1"
    }

    /**
     * Unlike the string readers, this falls back to 1.
     */
    @JvmStatic
    fun intSetting3(): Int {
        return if (CONFIG != null) {
            CONFIG!!.getInt("3", 1)
        } else 1
    }

    @JvmStatic
    fun stringSetting5(): String {
        return if (CONFIG != null) {
            CONFIG!!.getString("5", "-1")
        } else "-1"
    }

    @JvmStatic
    fun stringSetting7(): String {
        return if (CONFIG != null) {
            CONFIG!!.getString("7", "-1")
        } else "-1"
    }

    @JvmStatic
    fun stringSetting8(): String {
        return if (CONFIG != null) {
            CONFIG!!.getString("8", "-1")
        } else "-1"
    }

    @JvmStatic
    fun stringSetting9(): String {
        return if (CONFIG != null) {
            CONFIG!!.getString("9", "-1")
        } else "-1"
    }

    @JvmStatic
    fun stringSetting10(): String {
        return if (CONFIG != null) {
            CONFIG!!.getString("10", "-1")
        } else "-1"
    }

    @JvmStatic
    fun stringSetting11(): String {
        return if (CONFIG != null) {
            CONFIG!!.getString("11", "-1")
        } else "-1"
    }

    @JvmStatic
    fun stringSetting12(): String {
        return if (CONFIG != null) {
            CONFIG!!.getString("12", "-1")
        } else "-1"
    }

    @JvmStatic
    fun stringSetting13(): String {
        return if (CONFIG != null) {
            CONFIG!!.getString("13", "-1")
        } else "-1"
    }

    @JvmStatic
    fun stringSetting14(): String {
        return if (CONFIG != null) {
            CONFIG!!.getString("14", "-1")
        } else "-1"
    }

    /**
     * Milliseconds since the time stored under key "15_" plus unitId, for example "15_abc". A
     * missing key reads as 0 and an unset CONFIG returns the raw clock, so both cases give time
     * since the epoch.
     */
    @JvmStatic
    fun elapsedSince(unitId: String): Long {
        return if (CONFIG != null) {
            val currentTimeMillis: Long = System.currentTimeMillis()
            val load = CONFIG!!.getLong("15_$unitId", 0L)
            currentTimeMillis - load
        } else System.currentTimeMillis()
    }
 }

    /**
     * Each call returns a new, empty ConcurrentSkipListMap with no comparator, so its keys must be
     * mutually Comparable or insertion throws ClassCastException.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()
}
