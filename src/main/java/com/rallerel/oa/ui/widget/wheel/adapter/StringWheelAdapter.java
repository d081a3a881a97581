/*
 * Serves a string array to a wheel, either passed in or built from an inclusive integer range with
 * single digits zero-padded.
 */
package com.rallerel.oa.ui.widget.wheel.adapter;

public class StringWheelAdapter implements WheelAdapter<String> {

    private String[] arr;

    public StringWheelAdapter(String[] arr) {
        this.arr = arr;
    }

    public StringWheelAdapter(int begin, int end) {
        // end must exceed begin; otherwise arr stays null, so the count is 0, getItem returns null
        // and indexOf returns -1.
        if (end > begin) {
            try {
                this.arr = new String[end - begin + 1];
                for (int i = begin, j = 0; i <= end && j < arr.length; i++, j++) {
                    arr[j] = numberToString(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String numberToString(int num) {
        try {
            // 0 to 9 get a leading zero (7 becomes "07"), while negatives and 10 upward stay
            // plain, e.g. -3 gives "-3".
            return num < 0 || num >= 10 ? String.valueOf(num) : String.format("0%d", num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(num);
    }

    @Override
    public int getItemsCount() {
        return arr != null ? arr.length : 0;
    }

    @Override
    public String getItem(int index) {
        try {
            return arr[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int indexOf(String o) {
        try {
            for (int i = 0; i < arr.length; i++) {
                if (arr[i].equals(o)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
