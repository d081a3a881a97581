/*
 * Plain holder for a PDF path and two signature counts, read and written through getters and
 * setters.
 */
package com.rallerel.oa.coordination.sign;

public class SignLogcat {

    private String pdfPath;
    private int signNumber;
    /**
     * Counts default to 0 until they are set.
     */
    private int deletSignNumber;

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public int getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(int signNumber) {
        this.signNumber = signNumber;
    }

    public int getDeletSignNumber() {
        return deletSignNumber;
    }

    public void setDeletSignNumber(int deletSignNumber) {
        this.deletSignNumber = deletSignNumber;
    }
}
