/*
 * Builds and reads a fixed 28-byte binary header that frames a UTF-8 text payload.
 * buildHeaderForTCIL produces the header for an outgoing payload of a given byte length.
 * readTCILMessage consumes the header fields from a stream in wire order, then reads exactly the
 * declared number of payload bytes and decodes them. Four-byte integers are written and read
 * big-endian by intToDWord and makeIntFrom4Bytes, which are inverses of each other.
 */
package com.dalrotia.tsl.hse.be.messageutil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang.ArrayUtils;

class TCILUtil {

    /**
     * The second word holds the total length, which adds the 28 header bytes to the payload
     * length, e.g. a 100-byte payload gives 128 (0x80); the third word holds the payload length
     * itself.
     */
    static byte[] buildHeaderForTCIL(final int payLoadLength) {

        int tcilLength = payLoadLength + 28;

        // Four fixed leading bytes; after the two length words are appended, indexes 0 to 11 are
        // filled, which the check byte computation below relies on.
        byte[] headerTCIL = { 0x54, 0x43, 0x01, 0x00 };
        headerTCIL = ArrayUtils.addAll(headerTCIL, intToDWord(tcilLength));
        headerTCIL = ArrayUtils.addAll(headerTCIL, intToDWord(payLoadLength));

        // check bytes: XOR of the even and of the odd positioned header bytes.
        byte checkByte1 = (byte) (headerTCIL[0] ^ headerTCIL[2]
                ^ headerTCIL[4] ^ headerTCIL[6] ^ headerTCIL[8]
                ^ headerTCIL[10]);

        // Each check byte covers six of the first twelve bytes, so both must be computed before
        // the array grows past index 11; they end up at indexes 12 and 13.
        byte checkByte2 = (byte) (headerTCIL[1] ^ headerTCIL[3]
                ^ headerTCIL[5] ^ headerTCIL[7] ^ headerTCIL[9]
                ^ headerTCIL[11]);

        headerTCIL = ArrayUtils.add(headerTCIL, checkByte1);

        headerTCIL = ArrayUtils.add(headerTCIL, checkByte2);

        // The 14 zero bytes pad the header to 4 + 4 + 4 + 2 + 14 = 28 bytes.
        byte headerRemaining[] = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

        headerTCIL = ArrayUtils.addAll(headerTCIL, headerRemaining);

        if (headerTCIL.length != 28) {
            throw new RuntimeException("Invalid header!");
        }

        return headerTCIL;

    }

    /**
     * Big-endian: the most significant byte comes first, e.g. 128 becomes 00 00 00 80; each cast
     * keeps only the low eight bits of the shifted value.
     */
    private static byte[] intToDWord(final int value) {
        byte[] bResult = new byte[4];
        bResult[0] = (byte) (value >>> 24);
        bResult[1] = (byte) (value >>> 16);
        bResult[2] = (byte) (value >>> 8);
        bResult[3] = (byte) (value);
        return bResult;
    }

    /**
     * The result carries the second header word as the version, the third as the payload length,
     * and the decoded payload; a short header, a negative length or a truncated payload raise
     * IOException.
     */
    static TCILReceivedMessage readTCILMessage(
            final InputStream inputStreamBEConnector) throws IOException {

        byte[] bTC = new byte[4];
        byte[] bTCILVersion = new byte[4];
        byte[] bMessageLength = new byte[4];
        byte[] bMessageFlags = new byte[1];
        byte[] bContentFlags = new byte[1];
        byte[] bControl = new byte[14];

        // readNBytes blocks until the buffer is full or the stream ends, so a count below the
        // buffer size can only mean end of stream.
        int iTC = inputStreamBEConnector.readNBytes(bTC, 0, bTC.length);
        int iTCILVersion = inputStreamBEConnector.readNBytes(bTCILVersion, 0, bTCILVersion.length);
        int iMessageLength = inputStreamBEConnector.readNBytes(bMessageLength, 0, bMessageLength.length);
        int iMessageFlags = inputStreamBEConnector.readNBytes(bMessageFlags, 0, bMessageFlags.length);
        int iContentFlags = inputStreamBEConnector.readNBytes(bContentFlags, 0, bContentFlags.length);
        int iControl = inputStreamBEConnector.readNBytes(bControl, 0, bControl.length);

        // Each field is read until its buffer is full, as a stream may deliver it in several
        // packets. A field cut short by the end of the stream is reported as an IOException.
        if (4 != iTC || 4 != iTCILVersion || 4 != iMessageLength
                || 1 != iMessageFlags || 1 != iContentFlags || 14 != iControl) {
            throw new IOException(
                    "TCIL message header unexpected error reading the bytes.");
        }

        int intTCILVersion = makeIntFrom4Bytes(bTCILVersion);
        int intMessageLength = makeIntFrom4Bytes(bMessageLength);
        // A length word with its top bit set, e.g. 80 00 00 00, decodes to a negative int and is
        // rejected here.
        if (intMessageLength < 0) {
            throw new IOException(
                    "TCIL message header invalid message length.");
        }

        // The initial buffer capacity is capped at the chunk size, so a large declared length does
        // not preallocate that much memory up front.
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream messageContent = new ByteArrayOutputStream(
                Math.min(intMessageLength, chunk.length));

        int bytesRead = 0;
        int n = 0;
        // The loop ends when the declared length is reached or read returns -1; a declared length
        // of 0 skips it and yields an empty string.
        while (bytesRead < intMessageLength && n != -1) {
            int countToBeRead = Math.min(chunk.length, intMessageLength
                    - bytesRead);
            n = inputStreamBEConnector.read(chunk, 0, countToBeRead);
            if (n > 0) {
                messageContent.write(chunk, 0, n);
                bytesRead += n;
            }
        }

        // End of stream before the declared length means the payload was cut short.
        if (bytesRead < intMessageLength) {
            throw new IOException(
                    "TCIL message truncated. expected=" + intMessageLength + ", read=" + bytesRead);
        }

        // The whole payload is decoded at once, so multi-byte UTF-8 characters split across chunk
        // boundaries still decode correctly.
        String stringMessage = new String(messageContent.toByteArray(),
                "UTF-8");

        return new TCILReceivedMessage(
                intTCILVersion, intMessageLength, stringMessage);
    }

    /**
     * b[0] needs no mask because shifting it by 24 pushes its sign-extension bits out of the int;
     * the other bytes are masked so that, e.g., 0x80 adds 128 instead of setting every high bit.
     */
    private static final int makeIntFrom4Bytes(final byte[] b) {
        int i = 0;
        i |= b[0] << 24;
        i |= (b[1] & 0xff) << 16;
        i |= (b[2] & 0xff) << 8;
        i |= (b[3] & 0xff);
        return i;
    }

}
