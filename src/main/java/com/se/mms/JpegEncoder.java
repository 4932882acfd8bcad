package com.se.mms;

import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Image;

/**
 * Encodes an Image as a baseline JPEG (JFIF): YCbCr without subsampling, the quantisation and
 * Huffman tables of Annex K of the JPEG standard (ITU-T T.81), the quantisation tables scaled by
 * the quality 1..100.
 */
public class JpegEncoder
{
    //natural index of the k-th coefficient in zig-zag order
    private static final int[] ZIGZAG = { 0, 1, 8, 16, 9, 2, 3, 10, 17, 24, 32, 25, 18, 11, 4, 5,
        12, 19, 26, 33, 40, 48, 41, 34, 27, 20, 13, 6, 7, 14, 21, 28, 35, 42, 49, 56, 57, 50, 43, 36,
        29, 22, 15, 23, 30, 37, 44, 51, 58, 59, 52, 45, 38, 31, 39, 46, 53, 60, 61, 54, 47, 55, 62, 63 };

    //tables K.1 (luminance) and K.2 (chrominance), natural order
    private static final int[][] QUANT = {
        { 16, 11, 10, 16, 24, 40, 51, 61, 12, 12, 14, 19, 26, 58, 60, 55, 14, 13, 16, 24, 40, 57, 69, 56,
          14, 17, 22, 29, 51, 87, 80, 62, 18, 22, 37, 56, 68, 109, 103, 77, 24, 35, 55, 64, 81, 104, 113, 92,
          49, 64, 78, 87, 103, 121, 120, 101, 72, 92, 95, 98, 112, 100, 103, 99 },
        { 17, 18, 24, 47, 99, 99, 99, 99, 18, 21, 26, 66, 99, 99, 99, 99, 24, 26, 56, 99, 99, 99, 99, 99,
          47, 66, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99,
          99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99 } };

    //tables K.3 to K.6: DC luminance, AC luminance, DC chrominance, AC chrominance (codes per length)
    private static final int[][] BITS = {
        { 0, 1, 5, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0 },
        { 0, 2, 1, 3, 3, 2, 4, 3, 5, 5, 4, 4, 0, 0, 1, 125 },
        { 0, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0 },
        { 0, 2, 1, 2, 4, 4, 3, 4, 7, 5, 4, 4, 0, 1, 2, 119 } };
    private static final int[][] VALUES = new int[4][];
    private static final int[][] CODE = new int[4][256];
    private static final int[][] SIZE = new int[4][256];
    //COS[x*8+u] = C(u)/2 * cos((2x+1)u*pi/16)
    private static final float[] COS = new float[64];

    static
    {
        VALUES[0] = VALUES[2] = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
        //tables K.5 and K.6: the values of the codes up to 15 bits
        VALUES[1] = acValues(new int[] { 0x01, 0x02, 0x03, 0x00, 0x04, 0x11, 0x05, 0x12, 0x21, 0x31,
            0x41, 0x06, 0x13, 0x51, 0x61, 0x07, 0x22, 0x71, 0x14, 0x32, 0x81, 0x91, 0xa1, 0x08, 0x23,
            0x42, 0xb1, 0xc1, 0x15, 0x52, 0xd1, 0xf0, 0x24, 0x33, 0x62, 0x72, 0x82 });
        VALUES[3] = acValues(new int[] { 0x00, 0x01, 0x02, 0x03, 0x11, 0x04, 0x05, 0x21, 0x31, 0x06,
            0x12, 0x41, 0x51, 0x07, 0x61, 0x71, 0x13, 0x22, 0x32, 0x81, 0x08, 0x14, 0x42, 0x91, 0xa1,
            0xb1, 0xc1, 0x09, 0x23, 0x33, 0x52, 0xf0, 0x15, 0x62, 0x72, 0xd1, 0x0a, 0x16, 0x24, 0x34,
            0xe1, 0x25, 0xf1 });
        //code assignment of Annex C
        for (int t = 0; t < 4; t++)
        {
            int iCode = 0, k = 0;
            for (int iLen = 1; iLen <= 16; iLen++)
            {
                for (int i = 0; i < BITS[t][iLen - 1]; i++, k++)
                {
                    CODE[t][VALUES[t][k]] = iCode++;
                    SIZE[t][VALUES[t][k]] = iLen;
                }
                iCode <<= 1;
            }
        }
        for (int i = 0; i < 64; i++)
            COS[i] = (float) (((i & 7) == 0 ? Math.sqrt(0.5) : 1) / 2
                    * Math.cos((2 * (i >> 3) + 1) * (i & 7) * Math.PI / 16));
    }

    private Image m_objImage;
    private int m_iQuality;
    private int[][] m_arrQuant;
    private ByteArrayOutputStream m_objOut;
    private int m_iBitBuffer;
    private int m_iBitCount;

    public JpegEncoder(Image pImage, int pQuality)
    {
        m_objImage = pImage;
        m_iQuality = pQuality < 1 ? 1 : (pQuality > 100 ? 100 : pQuality);
    }

    //the AC codes of 16 bits take all remaining symbols (run 0..15, size 1..10) in ascending order
    private static int[] acValues(int[] pShort)
    {
        int[] arrValues = new int[162];
        System.arraycopy(pShort, 0, arrValues, 0, pShort.length);
        int n = pShort.length;
        for (int s = 1; s <= 0xfa; s++)
        {
            boolean bUsed = (s & 15) == 0 || (s & 15) > 10;
            for (int i = 0; i < pShort.length; i++)
                bUsed |= pShort[i] == s;
            if (!bUsed)
                arrValues[n++] = s;
        }
        return arrValues;
    }

    public byte[] getBytes()
    {
        int iW = m_objImage.getWidth(), iH = m_objImage.getHeight();
        int[] arrRGB = new int[iW * iH];
        m_objImage.getRGB(arrRGB, 0, iW, 0, 0, iW, iH);

        int iScale = m_iQuality < 50 ? 5000 / m_iQuality : 200 - 2 * m_iQuality;
        m_arrQuant = new int[2][64];
        m_objOut = new ByteArrayOutputStream();
        m_iBitBuffer = 0;
        m_iBitCount = 0;

        //SOI, APP0 (JFIF 1.01, aspect 1:1), DQT
        write(new int[] { 0xff, 0xd8, 0xff, 0xe0, 0, 16, 'J', 'F', 'I', 'F', 0, 1, 1, 0, 0, 1, 0, 1, 0, 0,
            0xff, 0xdb, 0, 132 });
        for (int t = 0; t < 2; t++)
        {
            m_objOut.write(t);
            for (int k = 0; k < 64; k++)
            {
                int q = (QUANT[t][ZIGZAG[k]] * iScale + 50) / 100;
                m_arrQuant[t][ZIGZAG[k]] = q = q < 1 ? 1 : (q > 255 ? 255 : q);
                m_objOut.write(q);
            }
        }
        //SOF0: 8 bit, 3 components 1x1, Y table 0, Cb/Cr table 1; DHT
        write(new int[] { 0xff, 0xc0, 0, 17, 8, iH >> 8, iH & 0xff, iW >> 8, iW & 0xff, 3,
            1, 0x11, 0, 2, 0x11, 1, 3, 0x11, 1, 0xff, 0xc4, 418 >> 8, 418 & 0xff });
        for (int t = 0; t < 4; t++)
        {
            m_objOut.write(((t & 1) << 4) | (t >> 1));
            for (int i = 0; i < 16; i++)
                m_objOut.write(BITS[t][i]);
            for (int i = 0; i < VALUES[t].length; i++)
                m_objOut.write(VALUES[t][i]);
        }
        //SOS
        write(new int[] { 0xff, 0xda, 0, 12, 3, 1, 0x00, 2, 0x11, 3, 0x11, 0, 63, 0 });

        float[][] arrBlock = new float[3][64];
        int[] arrDC = new int[3];
        for (int iBY = 0; iBY < iH; iBY += 8)
            for (int iBX = 0; iBX < iW; iBX += 8)
            {
                for (int i = 0; i < 64; i++)
                {
                    //edge blocks repeat the last row and column; level shift by 128
                    int p = arrRGB[Math.min(iBY + (i >> 3), iH - 1) * iW + Math.min(iBX + (i & 7), iW - 1)];
                    int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                    arrBlock[0][i] = 0.299f * r + 0.587f * g + 0.114f * b - 128;
                    arrBlock[1][i] = -0.168736f * r - 0.331264f * g + 0.5f * b;
                    arrBlock[2][i] = 0.5f * r - 0.418688f * g - 0.081312f * b;
                }
                for (int c = 0; c < 3; c++)
                    arrDC[c] = encodeBlock(arrBlock[c], c == 0 ? 0 : 1, arrDC[c]);
            }
        //pad the last byte with 1s, EOI
        if (m_iBitCount > 0)
            writeBits(0xff, 8 - m_iBitCount);
        write(new int[] { 0xff, 0xd9 });
        return m_objOut.toByteArray();
    }

    /**
     * Forward DCT, quantisation and Huffman coding of one block; returns its quantised DC.
     */
    private int encodeBlock(float[] pBlock, int pTable, int pLastDC)
    {
        float[] arrRows = new float[64];
        int[] arrCoef = new int[64];
        //rows, then columns; i = v*8+u
        for (int i = 0; i < 64; i++)
            for (int x = 0; x < 8; x++)
                arrRows[i] += pBlock[(i & ~7) + x] * COS[x * 8 + (i & 7)];
        for (int i = 0; i < 64; i++)
        {
            float s = 0;
            for (int y = 0; y < 8; y++)
                s += arrRows[y * 8 + (i & 7)] * COS[y * 8 + (i >> 3)];
            s /= m_arrQuant[pTable][i];
            arrCoef[i] = (int) (s < 0 ? s - 0.5f : s + 0.5f);
        }

        int iDC = 2 * pTable, iAC = iDC + 1, iRun = 0;
        writeValue(iDC, 0, arrCoef[0] - pLastDC);
        for (int k = 1; k < 64; k++)
        {
            int c = arrCoef[ZIGZAG[k]];
            if (c == 0)
            {
                iRun++;
                continue;
            }
            for (; iRun > 15; iRun -= 16)
                writeValue(iAC, 0xf0, 0); //ZRL
            writeValue(iAC, iRun << 4, c);
            iRun = 0;
        }
        if (iRun > 0)
            writeValue(iAC, 0, 0); //EOB
        return arrCoef[0];
    }

    //Huffman code of run/size (EOB, ZRL: value 0), then the value's low size bits (one less if negative)
    private void writeValue(int pTable, int pRun, int pValue)
    {
        int iSize = 0;
        for (int a = pValue < 0 ? -pValue : pValue; a > 0; a >>= 1)
            iSize++;
        writeBits(CODE[pTable][pRun | iSize], SIZE[pTable][pRun | iSize]);
        if (iSize > 0)
            writeBits(pValue < 0 ? pValue - 1 : pValue, iSize);
    }

    //entropy-coded bits, a 0 stuffed after each 0xFF
    private void writeBits(int pBits, int pCount)
    {
        m_iBitBuffer = (m_iBitBuffer << pCount) | (pBits & ((1 << pCount) - 1));
        m_iBitCount += pCount;
        while (m_iBitCount >= 8)
        {
            m_iBitCount -= 8;
            int b = (m_iBitBuffer >> m_iBitCount) & 0xff;
            m_objOut.write(b);
            if (b == 0xff)
                m_objOut.write(0);
        }
    }

    private void write(int[] pBytes)
    {
        for (int i = 0; i < pBytes.length; i++)
            m_objOut.write(pBytes[i]);
    }

}
