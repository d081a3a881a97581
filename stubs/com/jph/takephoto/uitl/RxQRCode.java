// Stands for TakePhoto's RxQRCode helper (com.jph.takephoto.uitl, not served): encodes the text as a
// QR code with zxing core and puts the bitmap into the image view.
package com.jph.takephoto.uitl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public final class RxQRCode {

    public static Builder builder(String content) {
        return new Builder(content);
    }

    public static final class Builder {
        private final String content;
        private int backgroundColor = Color.WHITE;
        private int codeColor = Color.BLACK;
        private int codeSide = 800;

        Builder(String content) {
            this.content = content;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Bitmap into(ImageView imageView) {
            Bitmap bitmap = create();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            return bitmap;
        }

        private Bitmap create() {
            if (content == null || content.isEmpty()) {
                return null;
            }
            try {
                Map<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hints.put(EncodeHintType.MARGIN, 1);
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeSide, codeSide, hints);
                int[] pixels = new int[codeSide * codeSide];
                for (int y = 0; y < codeSide; y++) {
                    for (int x = 0; x < codeSide; x++) {
                        pixels[y * codeSide + x] = matrix.get(x, y) ? codeColor : backgroundColor;
                    }
                }
                return Bitmap.createBitmap(pixels, codeSide, codeSide, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
