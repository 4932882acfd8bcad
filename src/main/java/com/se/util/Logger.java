/*
 * Prints tagged debug, info and error lines to standard output, but only for classes whose simple
 * name appears in the filter list. Each call rechecks the filter against the class given at
 * construction.
 */
package com.se.util;

public class Logger {

    private Class m_objClass = null;

    /*
     * Sets the classes this Logger should show log output for
     * NULL means output for all classes!
     */
    private String[] m_strShowOnlyClass = { 
    		"GamePlay",
    		"SendScreenshot",
    		"HttpMultipartRequest" 
    		};

    public Logger(Class pClass) {
        m_objClass = pClass;
    }

    public void debug(String pOutput) {
        if (isClassEqual()) {
            System.out.println("[" + m_objClass.getName() + " | DEBUG]: " + pOutput);
        }
    }

    public void info(String pOutput) {
        if (isClassEqual()) {
            System.out.println("[" + m_objClass.getName() + " |  INFO]: " + pOutput);
        }
    }

    public void error(String pOutput) {
        if (isClassEqual()) {
            System.out.println("[" + m_objClass.getName() + " | ERROR]: " + pOutput);
        }
    }

    /**
     * Compares the simple class name rather than the full name, so a filter entry matches that
     * class in any package; returns false when no entry equals it exactly.
     */
    private boolean isClassEqual() {
        if (m_strShowOnlyClass == null)
            return true;

        int iSize = m_strShowOnlyClass.length;
        String strClass = getClassNameOnly();
        for (int i = 0; i < iSize; i++) {
            if (strClass.equals(m_strShowOnlyClass[i]))
                return true;
        }

        return false;
    }

    private String getClassNameOnly() {
        String strClassName = m_objClass.getName();
        // For com.se.util.MyPlayer the last dot is at index 11, so the substring starts at 12 and
        // yields MyPlayer; with no dot, lastIndexOf gives -1 and the whole name is kept.
        int iIndex = strClassName.lastIndexOf('.') + 1;
        int iSize = strClassName.length();

        return strClassName.substring(iIndex, iSize);
    }

}
