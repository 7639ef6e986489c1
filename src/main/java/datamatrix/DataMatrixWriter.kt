/*
 * Encodes text into a Data Matrix barcode and draws it into a BitMatrix, next to separate helpers
 * for DNS lookup, map construction, lazy values and coroutine continuations. In encode, hints set
 * the shape and size bounds. Mode encoders then append codewords to a shared EncoderContext, and
 * the codewords are padded to the symbol's data capacity. Error correction follows, interleaved
 * when the symbol has several blocks. DefaultPlacement lays the bits out along diagonals, finder
 * and timing lines are drawn around each data region, and the result is scaled into a 200 by 200
 * output when it fits.
 */
package datamatrix

import androidx.appcompat.widget.n_2
import common.BitMatrix
import coroutineimpl.BaseContinuationImpl
import coroutineimpl.ContinuationImpl
import edifact.EdifactEncoder
import encoder.C40Encoder
import encoder.DefaultPlacement
import encoder.Encoder
import encoder.EncoderContext
import encoder.ErrorCorrection
import encoder.SymbolInfo
import encoder.SymbolShapeHint
import encoder.TextEncoder
import encoder.X12Encoder
import gson.ObjectConstructor
import okhttp.Dns
import qrcode.ByteMatrix
import stdlib.SafePublicationLazyImpl
import stdlib.SynchronizedLazyImpl
import stdlib.UnsafeLazyImpl
import zxing.BarcodeFormat
import zxing.Dimension
import zxing.EncodeHintType
import zxing.Writer
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.EnumMap
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation

/**
 * Renders a Data Matrix code as a BitMatrix; also resolves host names and constructs maps.
 */
open class DataMatrixWriter : Writer, Dns, ObjectConstructor<Any> {
  /**
   * Encode Data Matrix BitMatrix from contents.
   *
   * @param contents The contents to encode
   * @param format The barcode format to generate
   * @param hints A map of encoding hints, which may include DATA_MATRIX_SHAPE, MAX_SIZE and/or MIN_SIZE
   * @return BitMatrix representing a matrix of bits, at least 200 x 200
   */
  override fun encode(contents: String, format: BarcodeFormat, hints: EnumMap<EncodeHintType, *>): BitMatrix {
    // Both checks throw IllegalArgumentException, so empty text or any format other than
    // DATA_MATRIX never reaches the encoders.
    require(!contents.isEmpty()) { "Found empty contents" }
    require(format == BarcodeFormat.DATA_MATRIX) { "Can only encode DATA_MATRIX, but got " + format }

    // Defaults apply when a hint is absent: no shape preference and no size bounds; a hint of the
    // wrong type makes the casts below throw ClassCastException.
    var shape = SymbolShapeHint.FORCE_NONE
    var minSize: Dimension? = null
    var maxSize: Dimension? = null
    // Parse hints
    var hint: SymbolShapeHint? = hints[EncodeHintType.DATA_MATRIX_SHAPE] as SymbolShapeHint?
    if (hint != null) {
      shape = hint
    }
    var hDim: Dimension? = hints[EncodeHintType.MIN_SIZE] as Dimension?
    if (hDim != null) {
      minSize = hDim
    }
    hDim = hints[EncodeHintType.MAX_SIZE] as Dimension?
    if (hDim != null) {
      maxSize = hDim
    }

    // One encoder per encodation mode, indexed by mode number
    val encoders: Array<Encoder> = arrayOf(
      e8.a_2(),
      C40Encoder(), TextEncoder(),
      X12Encoder(), EdifactEncoder(),
      n_2()
    )

    // The context is shared state for all encoders: input position, written codewords, the chosen
    // symbol and any requested mode switch.
    val context = EncoderContext(contents)

    context.shape = shape
    context.minSize = minSize
    context.maxSize = maxSize
    if (contents.startsWith("") && contents.endsWith("")) {
      context.writeCodeword('\u00ec')
      context.skipAtEnd = 2
      context.pos += 7 // skip the macro header
    } else if (contents.startsWith("") && contents.endsWith("")) {
      context.writeCodeword('\u00ed')
      context.skipAtEnd = 2
      context.pos += 7 // skip the macro header
    }
    // Mode index into encoders; encoding starts in mode 0 and the last mode used stays here, which
    // the latch check below depends on.
    var minimalyEncoder = 0
    while (context.hasMoreCharacters()) {
      val currentMode = minimalyEncoder
      encoders[currentMode].encode(context)
      val newEncoding = context.newEncoding
      // An encoder asks for a switch by setting newEncoding to a mode index; resetting it to -1
      // makes each request take effect once.
      if (newEncoding >= 0) {
        context.newEncoding = -1
        minimalyEncoder = newEncoding
      }
    }

    // Count number of user codewords
    val lengthOfSC = context.getCodewordCount()
    // Symbol info chosen for the current codeword count fixes the data capacity that padding
    // fills.
    context.updateSymbolInfo(context.getCodewordCount())

    val total = context.symbolInfo.dataCapacity
    // The latch is written only when capacity remains and encoding ended in mode 1, 2 or 3 (C40,
    // Text or X12); modes 0, 4 and 5 get none.
    if (lengthOfSC < total && minimalyEncoder != 0 && minimalyEncoder != 5 && minimalyEncoder != 4) {
      context.writeCodeword('\u00fe') // latch back to ASCII
    }

    val codewordBuilder: StringBuilder = context.codewords

    // Fill the remaining capacity: first a plain pad, then randomized pads
    if (codewordBuilder.length < total) {
      // The first pad is the plain value 129; every later pad is 129 randomized by its position,
      // as Data Matrix padding requires.
      codewordBuilder.append(129.toChar())
    }
    while (codewordBuilder.length < total) {
      // Example: with 10 codewords written, num = 149 * 11 % 253 + 1 = 122, value = 251, which
      // stays because it is not above 254.
      var num = 149 * (codewordBuilder.length + 1) % 253 + 1
      var value = 129 + num
      if (value > 254) {
        value -= 254
      }
      codewordBuilder.append(value.toChar())
    }

    val codewords = codewordBuilder.toString()

    // Lookup is repeated with the padded length and the same hints; the require below rejects a
    // symbol whose capacity differs from that length.
    val symbolInfo = SymbolInfo.lookup(codewords.length, shape, minSize, maxSize)

    val codewordsAll = ErrorCorrection.a

    require(codewords.length == symbolInfo.dataCapacity) { "The number of codewords does not match the selected symbol" }

    val errorCodewords = symbolInfo.errorCodewords
    // Capacity equals data plus error codewords, which the multi-block branch relies on when it
    // extends the length to the capacity.
    val sb = StringBuilder(symbolInfo.dataCapacity + errorCodewords)
    sb.append(codewords)

    val interleaveBlock: Int = symbolInfo.getInterleavedBlockCount()
    // With one block, all error codewords are computed over the whole data and appended directly
    // after it.
    if (interleaveBlock == 1) {
      sb.append(ErrorCorrection.a(errorCodewords, codewords))
    } else {

      // Extending the length to the capacity fills the error area with placeholder chars, so
      // setCharAt can write each block's error codewords in interleaved order.
      sb.setLength(sb.capacity())

      val dataSizes = IntArray(interleaveBlock)
      val errorSizes = IntArray(interleaveBlock)
      val startPos = IntArray(interleaveBlock)
      for (block in 0..<interleaveBlock) {
        dataSizes[block] = symbolInfo.getDataLengthForInterleavedBlock(block + 1)
        errorSizes[block] = symbolInfo.rsBlockError
        startPos[block] = 0
        if (block > 0) {
          startPos[block] = startPos[block - 1] + dataSizes[block]
        }
      }

      for (block in 0..<interleaveBlock) {
        val temp = StringBuilder(dataSizes[block])
        var d = block
        // Data codewords are dealt round-robin: with n blocks, block b takes positions b, b+n,
        // b+2n and so on; for 2 blocks, block 1 takes 1, 3, 5.
        while (d < symbolInfo.dataCapacity) {
          temp.append(codewords[d])
          d += interleaveBlock
        }
        val dataBlocks2: String = ErrorCorrection.a(errorSizes[block], temp.toString())
        var d2 = 0
        var d3 = block
        // Error codewords go back with the same stride, so the k-th error codeword of block b
        // lands at dataCapacity + b + k*n.
        while (d3 < errorSizes[block] * interleaveBlock) {
          sb.setCharAt(symbolInfo.dataCapacity + d3, dataBlocks2[d2++])
          d3 += interleaveBlock
        }
      }
    }

    val codewords2 = sb.toString()

    val symbolWidth = symbolInfo.matrixWidth
    val symbolHeight = symbolInfo.matrixHeight

    // The grid spans all data regions without finder or timing lines; a negative bit marks a
    // module not yet filled, which the placement checks test.
    val placementAll = DefaultPlacement(codewords2, symbolInfo.getHorizontalDataRegions() * symbolWidth, symbolInfo.getVerticalDataRegions() * symbolHeight)

    var p = 0
    // p counts codewords placed so far; the diagonal walk starts at row 4, column 0 as the Data
    // Matrix placement algorithm defines.
    var row = 4
    var col = 0
    val vib = placementAll.bits

    do {
      // repeatedly first check for one of the special corner cases, then...
      if ((row == placementAll.numrows) && col == 0) {
        placementAll.module(placementAll.numrows - 1, 0, p, 1)
        placementAll.module(placementAll.numrows - 1, 1, p, 2)
        placementAll.module(placementAll.numrows - 1, 2, p, 3)
        placementAll.module(0, placementAll.numcols - 2, p, 4)
        placementAll.module(0, placementAll.numcols - 1, p, 5)
        placementAll.module(1, placementAll.numcols - 1, p, 6)
        placementAll.module(2, placementAll.numcols - 1, p, 7)
        placementAll.module(3, placementAll.numcols - 1, p, 8)
        p++
      }
      if ((row == placementAll.numrows - 2) && col == 0 && (placementAll.numcols % 4) != 0) {
        placementAll.module(placementAll.numrows - 3, 0, p, 1)
        placementAll.module(placementAll.numrows - 2, 0, p, 2)
        placementAll.module(placementAll.numrows - 1, 0, p, 3)
        placementAll.module(0, placementAll.numcols - 4, p, 4)
        placementAll.module(0, placementAll.numcols - 3, p, 5)
        placementAll.module(0, placementAll.numcols - 2, p, 6)
        placementAll.module(0, placementAll.numcols - 1, p, 7)
        placementAll.module(1, placementAll.numcols - 1, p, 8)
        p++
      }
      if ((row == placementAll.numrows - 2) && col == 0 && ((placementAll.numcols % 8) == 4)) {
        placementAll.module(placementAll.numrows - 3, 0, p, 1)
        placementAll.module(placementAll.numrows - 2, 0, p, 2)
        placementAll.module(placementAll.numrows - 1, 0, p, 3)
        placementAll.module(0, placementAll.numcols - 2, p, 4)
        placementAll.module(0, placementAll.numcols - 1, p, 5)
        placementAll.module(1, placementAll.numcols - 1, p, 6)
        placementAll.module(2, placementAll.numcols - 1, p, 7)
        placementAll.module(3, placementAll.numcols - 1, p, 8)
        p++
      }
      if ((row == placementAll.numrows + 4) && col == 2 && (placementAll.numcols % 8) == 0) {
        placementAll.module(placementAll.numrows - 1, 0, p, 1)
        placementAll.module(placementAll.numrows - 1, placementAll.numcols - 1, p, 2)
        placementAll.module(0, placementAll.numcols - 3, p, 3)
        placementAll.module(0, placementAll.numcols - 2, p, 4)
        placementAll.module(0, placementAll.numcols - 1, p, 5)
        placementAll.module(1, placementAll.numcols - 3, p, 6)
        placementAll.module(1, placementAll.numcols - 2, p, 7)
        placementAll.module(1, placementAll.numcols - 1, p, 8)
        p++
      }

      do {
        // repeatedly try the "knight's move" upward to the right until hitting a corner or an existing path
        if (row < placementAll.numrows && col >= 0 && vib[row * placementAll.numcols + col] < 0) {
          // Only an unfilled anchor module receives a codeword, so a sweep crossing an earlier
          // path writes nothing there.
          placementAll.utah(row, col, p)
          p++
        }
        row -= 2
        col += 2
        if (row < 0 || col >= placementAll.numcols) {
          break
        }
      } while (true)

      // Moves from where the upward sweep left the grid to the start of the downward sweep.
      row += 1
      col += 3

      do {
        // repeatedly try the "knight's move" downward to the left until hitting a corner or an existing path
        if (row >= 0 && col < placementAll.numcols && vib[row * placementAll.numcols + col] < 0) {
          placementAll.utah(row, col, p)
          p++
        }
        row += 2
        col -= 2
        if (row >= placementAll.numrows || col < 0) {
          break
        }
      } while (true)

      // The outer loop ends only once both row and column have passed the grid.
      row += 3
      col += 1
    } while (row < placementAll.numrows || col < placementAll.numcols)

    // fill the bottom-right corner if it is still unset
    if (vib[placementAll.numcols * placementAll.numrows - 1] < 0) {
      // When the bottom-right module is still empty, it and the module at row numrows-2, column
      // numcols-2 are both set; numcols*numrows - numcols - 2 is that second index.
      vib[placementAll.numcols * placementAll.numrows - 1] = 1.toByte()
      vib[placementAll.numcols * placementAll.numrows - placementAll.numcols - 2] = 1.toByte()
    }

    val dataWidth = symbolInfo.getHorizontalDataRegions() * symbolWidth
    val dataHeight = symbolInfo.getVerticalDataRegions() * symbolHeight
    // Height adds two lines per vertical region, one dotted above and one solid below; one 8-row
    // region gives 8 + 2 = 10 rows.
    val matrix = ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getVerticalDataRegions() * symbolHeight + (symbolInfo.getVerticalDataRegions() shl 1))

    // idex is the output row; it advances past every added line so data rows and pattern lines
    // stay in order.
    var idex = 0
    var y = 0
    while (y < dataHeight) {
      // dotted horizontal line
      if (y % symbolHeight == 0) {
        var matrixX = 0
        for (x in 0..<symbolInfo.getSymbolWidth()) {
          // Dotted line: modules at even x are set.
          matrix.set(matrixX, idex, (x % 2) == 0)
          matrixX++
        }
        idex++
      }
      var matrixX = 0
      for (x in 0..<dataWidth) {
        // solid vertical line
        if (x % symbolWidth == 0) {
          matrix.set(matrixX, idex, true)
          matrixX++
        }

        // place actual bit from the placement
        matrix.set(matrixX, idex, vib[placementAll.numcols * y + x] == 1.toByte())
        matrixX++

        // dotted vertical line
        if (x % symbolWidth == symbolWidth - 1) {
          matrix.set(matrixX, idex, (y % 2) == 0)
          matrixX++
        }
      }
      idex++

      // solid horizontal line
      if (y % symbolHeight == symbolHeight - 1) {
        var lineX = 0
        for (x in 0..<symbolInfo.getSymbolWidth()) {
          matrix.set(lineX, idex, true)
          lineX++
        }
        idex++
      }
      y++
    }

    //compute output size
    val inputWidth = matrix.width
    // Example: a 12 by 12 symbol gives scale 200 / 12 = 16, occupies 192 modules and gets padding
    // (200 - 192) / 2 = 4 on each side.
    val matrixWidth = maxOf(200, inputWidth)
    val inputHeight = matrix.height
    val matrixHeight = maxOf(200, inputHeight)
    val scale = minOf(matrixWidth / inputWidth, matrixHeight / inputHeight)
    var leftPadding = (matrixWidth - inputWidth * scale) / 2
    var topPadding = (matrixHeight - inputHeight * scale) / 2

    val result: BitMatrix

    // When either side exceeds 200, the result has the symbol's own size, and scale works out to 1
    // because that side's ratio is 1.
    if (200 >= inputHeight && 200 >= inputWidth) {
      result = BitMatrix(200, 200)
    } else {
      // the symbol is larger than the output: use its own size without padding
      result = BitMatrix(inputWidth, inputHeight)
      leftPadding = 0
      topPadding = 0
    }

    // clear all bits
    val native = result.bits
    // Every word of the bit array is zeroed before any region is set.
    for (i in native.indices) {
      native[i] = 0
    }

    var outputY = topPadding
    var inputY = 0
    while (inputY < inputHeight) {
      var outputX = leftPadding
      var inputX = 0
      while (inputX < inputWidth) {
        // Each set module becomes a scale by scale square at its padded output position.
        if (matrix.get(inputX, inputY) == 1.toByte()) {
          result.setRegion(outputX, outputY, scale, scale)
        }
        inputX++
        outputX += scale
      }
      inputY++
      outputY += scale
    }
    return result
  }

  override fun construct(): Any {
    // Each call returns a new empty map that keeps insertion order.
    val result = LinkedHashMap<Any, Any>()
    return result
  }

  /**
   * Resolves [hostname] with the system resolver.
   *
   * @param hostname Hostname to lookup, notice that no normalization or conversion will be performed on
   * this.
   */
  override fun lookup(hostname: String): List<InetAddress> {
    try {
      // Any UnknownHostException from the system resolver propagates unchanged.
      val result = InetAddress.getAllByName(hostname)

      return result.toList()
    } catch (e: NullPointerException) {
      // A NullPointerException from the resolver is rethrown as UnknownHostException with the
      // original as cause, so callers handle a single exception type.
      val npe = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
      npe.initCause(e)
      throw npe
    }
  }

    companion object {

        @JvmStatic
        fun <T> synchronizedLazy(initializer: () -> T): SynchronizedLazyImpl<T> = SynchronizedLazyImpl(initializer)

        @JvmStatic
        fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
            when (mode) {
                LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
                LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
                LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
            }

        /**
         * Creates the coroutine for the suspending lambda [block] without intercepting it.
         */
        @JvmStatic
        fun createCoroutineUnintercepted(
            value: Any?,
            block: Function2<*, *, *>,
            completion: Continuation<*>
        ): Continuation<Unit> {
            // The cast throws ClassCastException for any block that is not a BaseContinuationImpl.
            return (block as BaseContinuationImpl).create(value, completion)
        }

        /**
         * Returns the intercepted continuation, or this one when it cannot be intercepted.
         */
        @JvmStatic
        fun Continuation<Any?>.intercepted(): Continuation<Any?> =
            (this as? ContinuationImpl)?.intercepted() ?: this
    }
}
