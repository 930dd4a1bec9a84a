package com.LorvaTro.military.pattern.background.animals.wallpapers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * The start: launches the app from its launcher intent, as the host does, and saves the first
 * screen to target/start.png. Run with: mvn -q test -Dtest=Start
 */
public class Start extends AppTestBase {
    @Test
    public void start() throws Exception {
        View screen = launch().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        FileOutputStream out = new FileOutputStream("target/start.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved target/start.png; remote settings node: " + new Gson().toJson(stored()));
    }
}
