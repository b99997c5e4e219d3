package com.xh.reader.my.ui.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

import stub.camera.CameraStandIn;

/**
 * QR code scanner started by AssociateActivity2 for result. It takes a frame from the camera and
 * decodes it: result_type 1 with the text in result_string, or result_type 2 when no code is
 * found, which the caller reports.
 */
public class SecondActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(CameraStandIn.takePicture());
        Intent data = new Intent();
        if (text != null) {
            data.putExtra("result_type", 1);
            data.putExtra("result_string", text);
        } else {
            data.putExtra("result_type", 2);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The QR code's text, or null when the frame is missing or holds no readable code.
     */
    private static String decode(Bitmap frame) {
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(bitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
