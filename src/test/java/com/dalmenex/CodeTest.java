package com.dalmenex;

import android.graphics.Bitmap;
import android.graphics.Color;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

public class CodeTest extends AppTestBase {
    @Test
    public void probe() throws Exception {
        Bitmap b = QRCodeEncoder.syncEncodeQRCode("wxp://probe", 300, Color.BLACK);
        File f = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PROBE size " + f.length() + " mode " + System.getProperty("robolectric.graphicsMode"));
        assertEquals("wxp://probe", QRCodeDecoder.syncDecodeQRCode(f.getPath()));
    }
}
