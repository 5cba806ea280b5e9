/*
 * Decodes the first image of a GIF byte stream into an Android Bitmap. decode clears the colour
 * tables, then readHeader reads the signature, logical screen and global colour table.
 * readContents scans blocks, recording graphic-control and Netscape loop data and skipping other
 * extensions, until readFrame returns a picture or the trailer or end of stream is reached.
 * readFrame picks the local or global colour table, LZW-decompresses colour indices into pixels,
 * and buildImage maps them onto a canvas-sized ARGB array. Every step shares instance fields and
 * reads one stream, so calls on one instance must not overlap.
 */
package com.valtatix.tubar.util;

import android.graphics.Bitmap;

import java.io.InputStream;

public class GifDecoder {

    /**
     * Set from a NETSCAPE2.0 application extension; stays 1 when the stream has none.
     */
    protected int loopCount = 1;
    protected Bitmap frameImage;

    // input stream
    protected InputStream input;

    /**
     * 256 bytes hold any sub-block, since its length byte is at most 255.
     */
    protected byte[] block = new byte[256]; // current block data
    /**
     * Declared length of the last sub-block, -1 at end of stream; the skip loops stop once it is
     * not positive.
     */
    protected int blockSize = 0;            // block size

    // Variables are used for each image data
    protected int frameX;                   // x position of the current frame
    protected int frameY;                   // y position of the current frame
    protected int frameWidth;               // the width of the current frame
    protected int frameHeight;              // the height of the current frame

    protected int pixelAspectRatio;         // pixel aspect ratio
    protected boolean globalColorFlag;      // whether there is a global color table GCT
    protected boolean interlaced;           // whether the interlaced
    protected int globalColorSize;          // the size of the global color table
    protected int backgroundIndex;          // background color index
    protected int backgroundColor;          // a background color

    protected int[] globalColorTable;       // global color table
    protected int[] localColorTable;        // local color list
    protected int[] activeColorTable;       // color table used for the current frame

    protected boolean localColorFlag;       // whether the frame has a local color table
    protected int localColorSize;           // the size of the local color table

    protected byte[] pixels;                // each frame is the index of the color
    /**
     * LZW work tables sized for the 4096-code limit, kept and reused across frames.
     */
    protected byte[] pixelStack;
    protected short[] prefixTable;
    protected byte[] suffixTable;

    /**
     * Disposal method and delay come from the last graphic control extension; hasTransparency and
     * transparentIndex decide which colour entry becomes fully transparent.
     */
    protected int disposalMethod = 0;
    protected boolean hasTransparency = false;
    protected int delay = 0;
    protected int transparentIndex;
    protected int canvasWidth;              // logical screen width

    protected int canvasHeight;             // logical screen height

    public Bitmap decode(InputStream is) {
        Bitmap bitmap = null;
        // Only the colour tables and transparency flag are cleared; canvas and frame sizes keep
        // their last values until read again.
        resetFrame();

        if (is != null) {
            input = is;
            try {
                readHeader();
                bitmap = readContents();
            } finally {
                // The stream is closed here, whether decoding returned a bitmap, returned null or
                // threw.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignore) {
                    }
                }
            }
        }

        // Null when the stream is null or no frame could be built.
        return bitmap;
    }

    protected void buildImage() {
        // dest starts all zero, which is fully transparent, so canvas areas outside the frame stay
        // transparent.
        int[] dest = new int[canvasWidth * canvasHeight];
        int line = 0, dx = 0, dr = 0;
        // Interlaced frames store rows in four passes: every 8th row from 0, every 8th from 4,
        // every 4th from 2, then every 2nd from 1. For frameHeight 10, stored rows land on display
        // rows 0,8,4,2,6,1,3,5,7,9.
        int interlacePass = 1, interlaceDeltaY = 8, interlaceNextLine = 0;

        for (int y = 0; y < frameHeight; y++) {
            if (interlaced) {
                if (interlaceNextLine >= frameHeight) {
                    switch (++interlacePass) {
                        case 2:
                            interlaceNextLine = 4;
                            break;
                        case 3:
                            interlaceDeltaY = 4;
                            interlaceNextLine = 2;
                            break;
                        case 4:
                            interlaceDeltaY = 2;
                            interlaceNextLine = 1;
                            break;
                        default:
                            break;
                    }
                }

                // y counts stored rows in pixels, while line is the display row that stored row
                // belongs to.
                line = interlaceNextLine;
                interlaceNextLine += interlaceDeltaY;
            } else {
                line = y;
            }

            dr = line + frameY;
            // Rows that fall below the canvas are dropped.
            if (dr < canvasHeight) {
                int k = dr * canvasWidth;
                dx = k + frameX;

                int ie = dx + frameWidth;
                // Clips the row at the canvas's right edge: with canvasWidth 100, frameX 90 and
                // frameWidth 20, only 10 pixels are copied.
                if (k + canvasWidth < ie) {
                    ie = k + canvasWidth;
                }

                // source restarts at each stored row, so a clipped row never shifts the next one.
                int source = y * frameWidth;
                for (int di = dx; di < ie; di++) {
                    int colorIndex = ((int) pixels[source++]) & 0xFF;
                    int argb = activeColorTable[colorIndex];

                    // An entry of 0 is the transparent colour cleared in readFrame, so it leaves
                    // the canvas value as it was.
                    if (argb != 0) {
                        dest[di] = argb;
                    }
                }
            }
        }

        // Recycles the placeholder bitmap created in readFrame before it is replaced.
        if (frameImage != null && !frameImage.isRecycled()) {

            frameImage.recycle();

            System.runFinalization();
        }

        // ARGB_4444 keeps the transparency written into dest.
        frameImage = Bitmap.createBitmap(dest, canvasWidth, canvasHeight, Bitmap.Config.ARGB_4444);
    }

    protected int[] readColorTable(int size) {
        byte[] bytes = new byte[3 * size];
        int offset = 0;

        try {
            int n = 0;
            // read may return fewer bytes than asked, so this loops until the table is full or the
            // stream ends.
            while (offset < bytes.length && (n = input.read(bytes, offset, bytes.length - offset)) > 0) {
                offset += n;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A short read gives null, which readFrame treats as having no colour table.
        if (offset >= bytes.length) {
            // Always 256 entries, so any 8-bit pixel index is in range even when fewer colours are
            // declared; the extra entries stay 0, transparent.
            int[] tab = new int[256];

            for (int i = 0, j = 0; i < size; ) {
                int r = ((int) bytes[j++]) & 0xFF;
                int g = ((int) bytes[j++]) & 0xFF;
                int b = ((int) bytes[j++]) & 0xFF;

                // Bytes 0x10, 0x20, 0x30 become 0xFF102030.
                tab[i++] = (0xFF << 24) | (r << 16) | (g << 8) | b; // 0xFF Alpha
            }

            return tab;
        } else {
            return null;
        }
    }

    protected void decompressLzw() {
        final int MaxStackSize = 4096;
        final int NullCode = -1;

        int pixelsTotal = frameWidth * frameHeight;

        // pixels is reused across frames and reallocated only when too small, so it can be longer
        // than this frame.
        if (pixels == null || pixels.length < pixelsTotal) {
            pixels = new byte[pixelsTotal]; // allocate new pixels array
        }

        if (prefixTable == null) {
            prefixTable = new short[MaxStackSize];
        }

        if (suffixTable == null) {
            suffixTable = new byte[MaxStackSize];
        }

        if (pixelStack == null) {
            pixelStack = new byte[MaxStackSize + 1];
        }

        // The minimum code size byte; e.g. 2 gives clear 4, end 5, first free code 6, and 3-bit
        // codes with mask 7.
        int dataSize = readByte();
        // Rejects a negative size (end of stream) or one whose clear and end codes exceed the
        // 4096-entry table, and leaves a blank frame of index 0.
        if (dataSize < 0 || (1 << dataSize) + 2 > MaxStackSize) {
            for (int i = 0; i < pixelsTotal; i++) {
                pixels[i] = 0;
            }
            return;
        }
        int clear = 1 << dataSize;
        int end = clear + 1;
        int available = clear + 2;
        int old = NullCode;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;

        int code;
        // Root codes decode to themselves, one per colour index.
        for (code = 0; code < clear; code++) {
            prefixTable[code] = 0; // XXX ArrayIndexOutOfBoundsException
            suffixTable[code] = (byte) code;
        }

        int bits = 0;
        int first = 0;
        int top = 0;
        int datum = 0;
        int count = 0;
        int bi = 0;
        int iPixel = 0;

        byte pixelStackPop;

        while (iPixel < pixelsTotal) {
            if (top == 0) {
                // Codes are packed least significant bit first across sub-blocks, so each new byte
                // goes above the bits already held in datum until a whole code is present.
                if (bits < codeSize) {
                    if (count == 0) {
                        count = readBlock();

                        // Out of data: the loop ends and the rest of the frame is filled with 0.
                        if (count <= 0) {
                            break;
                        }

                        bi = 0;
                    }

                    datum += (((int) block[bi]) & 0xFF) << bits;

                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }

                code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;

                // The end code, or a code beyond the next free entry, stops decoding.
                if (code > available || code == end) {
                    break;
                }

                // Clear resets the code width and table size; the old entries above it are
                // overwritten as new ones are added.
                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    old = NullCode;
                    continue;
                }

                // The first code after a clear is a root, output as is and kept as the prefix of
                // the next entry.
                if (old == NullCode) {
                    pixelStack[top++] = suffixTable[code];
                    old = code;
                    first = code;
                    continue;
                }

                int inCode = code;

                // A code equal to the next free entry is not in the table yet; it decodes as old's
                // string followed by its first byte.
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = old;
                }

                // Follows the prefix chain pushing suffixes, so the stack holds the string
                // reversed and pops it in order.
                while (code > clear) {
                    pixelStack[top++] = suffixTable[code];
                    code = prefixTable[code];
                }

                first = ((int) suffixTable[code]) & 0xFF;

                // A full table ends decoding rather than growing past 4096 entries.
                if (available >= MaxStackSize) {
                    break;
                }

                pixelStack[top++] = (byte) first;
                // The new entry is the previous string plus the first byte of this one.
                prefixTable[available] = (short) old;
                suffixTable[available] = (byte) first;
                available++;

                // Widens codes once the next free code needs another bit: available 8 with mask 7
                // gives codeSize 4 and mask 15; the width stops at 12 bits.
                if ((available & codeMask) == 0 && available < MaxStackSize) {
                    codeSize++;
                    codeMask += available;
                }

                old = inCode;
            }

            // One pixel is emitted per outer pass, draining the stack before another code is read.
            pixelStackPop = pixelStack[--top];
            pixels[iPixel++] = pixelStackPop;
        }

        for (; iPixel < pixelsTotal; iPixel++) {
            pixels[iPixel] = 0;
        }
    }

    protected void resetFrame() {
        globalColorTable = null;
        localColorTable = null;
        hasTransparency = false;
    }

    /**
     * Returns 0 to 255, or -1 at end of stream.
     */
    protected int readByte() {
        int curByte = 0;
        try {
            curByte = input.read();
        } catch (Exception e) {
            curByte = -1; // an unreadable stream ends the data, as its end does
        }
        return curByte;
    }

    protected int readBlock() {
        // blockSize keeps the declared length while the return value counts bytes actually read,
        // fewer if the stream ends early; a zero or negative size reads nothing.
        blockSize = readByte();
        int n = 0;

        if (blockSize > 0) {
            try {
                int count = 0;
                while (n < blockSize) {
                    count = input.read(block, n, blockSize - n);

                    if (count == -1) {
                        break;
                    }

                    n += count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return n;
    }

    protected Bitmap readContents() {
        boolean done = false;
        Bitmap bitmap = null;
        // Stops at the first frame that yields a bitmap; a frame that returns null leaves the loop
        // scanning later blocks.
        while (!done && bitmap == null) {
            int code = readByte();
            switch (code) {
                case 0x2C: // image separator
                    bitmap = readFrame();
                    break;

                case 0x21: // extension
                    code = readByte();
                    switch (code) {
                        case 0xf9: // graphics control extension
                            readGraphicControl();
                            break;

                        case 0xff: // application extension
                            // The first sub-block holds the 11-character identifier; the branch
                            // taken below reads the sub-blocks after it.
                            readBlock();
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app += (char) block[i];
                            }
                            if (app.equals("NETSCAPE2.0")) {
                                readNetscapeExtension();
                            } else {
                                skipBlocks(); // don't care
                            }
                            break;

                        case 0xfe:// comment extension
                            skipBlocks();
                            break;

                        case 0x01:// plain text extension
                            skipBlocks();
                            break;

                        default: // uninteresting extension
                            skipBlocks();
                    }
                    break;

                case 0x3b: // terminator
                    done = true;
                    break;

                case -1: // end of stream
                    done = true;
                    break;

                case 0x00: // bad byte, but keep going and see what happens
                    break;

                default:
                    break;
            }
        }
        return bitmap;
    }

    protected void readGraphicControl() {
        readByte(); //block size

        int packed = readByte(); // packed fields

        // Bits 2 to 4 of the packed byte: packed 0x09 gives method 2 and, from bit 0, transparency
        // on.
        disposalMethod = (packed & 0x1c) >> 2; // disposal method
        if (disposalMethod == 0) {
            disposalMethod = 1; // elect to keep old image if discretionary
        }

        hasTransparency = ((packed & 1) != 0);
        // Stored in hundredths of a second, so 5 becomes 50.
        delay = readShort() * 10; // delay in milliseconds
        transparentIndex = readByte(); // transparent color index
        readByte(); // block terminator
    }

    protected void readHeader() {
        String id = "";
        // Six bytes of signature and version, e.g. GIF89a; only the GIF prefix is checked.
        for (int i = 0; i < 6; i++) {
            id += (char) readByte();
        }
        if (!id.startsWith("GIF")) {
            // Without the signature the screen descriptor is not read, so canvas sizes keep their
            // earlier values.
            return;
        } else {
            readLogicalScreen();

            if (globalColorFlag) {
                globalColorTable = readColorTable(globalColorSize);
                // The bound check keeps an end-of-stream -1 from indexing the table.
                if (globalColorTable != null && backgroundIndex >= 0 && backgroundIndex < globalColorTable.length) {
                    backgroundColor = globalColorTable[backgroundIndex]; // set background color 设置背景颜色
                }
            }
        }
    }

    protected Bitmap readFrame() {
        frameX = readShort(); // (sub)image position & size
        frameY = readShort();
        frameWidth = readShort();
        frameHeight = readShort();

        int packed = readByte();

        localColorFlag = ((packed & 0x80) != 0); // 1 - local color table flag
        // Same rule as the global size: low bits 7 give 2^8 = 256 entries.
        localColorSize = (int) Math.pow(2, (packed & 0x07) + 1);
        interlaced = ((packed & 0x40) != 0); // 2 - interlace flag

        if (localColorFlag) {
            localColorTable = readColorTable(localColorSize);
            activeColorTable = localColorTable;
        } else {
            activeColorTable = globalColorTable;

            // When the background entry is also the transparent one, the background colour becomes
            // 0.
            if (backgroundIndex == transparentIndex) {
                backgroundColor = 0;
            }
        }

        if (activeColorTable == null) {
            return null;
        }

        // Writes 0 into the table itself, so a global table keeps the cleared entry for any later
        // frame.
        if (hasTransparency && transparentIndex >= 0 && transparentIndex < activeColorTable.length) {
            activeColorTable[transparentIndex] = 0;
        }

        // Checked before decompressLzw allocates frameWidth times frameHeight bytes.
        if (!hasValidDimensions()) {
            return null;
        }

        decompressLzw();

        // Consumes sub-blocks left after the LZW data, through the zero-length terminator, so the
        // next readByte sees a block introducer.
        skipBlocks();

        // Placeholder that buildImage recycles and replaces with the bitmap returned below.
        frameImage = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.RGB_565);

        buildImage();
        return frameImage;
    }

    private boolean hasValidDimensions() {
        // Negative values come from readShort at end of stream.
        if (canvasWidth <= 0 || canvasHeight <= 0 || frameWidth < 0 || frameHeight < 0 || frameX < 0 || frameY < 0) {
            return false;
        }
        // Products are taken in long so overflow is caught: 65535 × 65535 is about 4.29 billion,
        // above Integer.MAX_VALUE, and is rejected.
        return (long) canvasWidth * canvasHeight <= Integer.MAX_VALUE
                && (long) frameWidth * frameHeight <= Integer.MAX_VALUE;
    }

    protected void readLogicalScreen() {
        canvasWidth = readShort();  // logical screen size
        canvasHeight = readShort(); // logical screen size

        int packed = readByte();

        // The low 3 bits n give 2 << n = 2^(n+1) colour entries: 0 gives 2, 7 gives 256.
        globalColorFlag = ((packed & 0x80) != 0); // 1 : global color table flag
        // 2-4 : color resolution
        // 5 : gct sort flag
        globalColorSize = 2 << (packed & 7); // 6-8 : gct size

        backgroundIndex = readByte(); // background color index
        pixelAspectRatio = readByte(); // pixel aspect ratio
    }

    protected void readNetscapeExtension() {
        do {
            readBlock();
            // Sub-block id 1 carries a little-endian 16-bit loop count: bytes 1, 0x05, 0x00 give
            // 5; reading goes on until the terminator.
            if (block[0] == 1) {
                // loop count sub-block
                int b1 = ((int) block[1]) & 0xFF;
                int b2 = ((int) block[2]) & 0xFF;
                loopCount = (b2 << 8) | b1;
            }
        }
        while ((blockSize > 0));
    }

    protected int readShort() {
        // Little-endian: 0x40 then 0x01 gives 320; at end of stream both reads are -1 and the
        // result is -1.
        return readByte() | (readByte() << 8);
    }

    protected void skipBlocks() {
        // Reads and discards sub-blocks until a zero-length terminator or end of stream.
        do {
            readBlock();
        } while ((blockSize > 0));
    }

}
