package com.se.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time and string helpers for the clock, the goal bar and the score.
 */
public class Common
{
    //Minuten und Sekunden in Millisekunden
    public static long initTime(int pMin, int pSec)
    {
        return (pMin * 60L + pSec) * 1000L;
    }

    /**
     * A Calendar in GMT, so MINUTE and SECOND are the minutes and seconds of the given time.
     */
    public static Calendar getTime(long pTime)
    {
        Calendar objC = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        objC.setTime(new Date(pTime));
        return objC;
    }

    //Zahl links mit '0' auf pSize Stellen auffuellen
    public static String getDigitFillZero(int pValue, int pSize)
    {
        StringBuffer objSB = new StringBuffer("" + pValue);
        while (objSB.length() < pSize)
            objSB.insert(0, '0');
        return objSB.toString();
    }

    public static boolean isTimerZero(long pTime)
    {
        return pTime <= 0;
    }

    //Zeit als "mm:ss"
    public static String formatTime(long pTime)
    {
        Calendar objC = getTime(pTime);
        return getDigitFillZero(objC.get(Calendar.MINUTE), 2) + ":"
             + getDigitFillZero(objC.get(Calendar.SECOND), 2);
    }

    //ersetzt jedes Vorkommen von pFind
    public static String replace(String pStr, String pFind, String pWith)
    {
        StringBuffer objSB = new StringBuffer();
        int iStart = 0;
        int iPos;
        while ((iPos = pStr.indexOf(pFind, iStart)) >= 0)
        {
            objSB.append(pStr.substring(iStart, iPos)).append(pWith);
            iStart = iPos + pFind.length();
        }
        return objSB.append(pStr.substring(iStart)).toString();
    }
}
