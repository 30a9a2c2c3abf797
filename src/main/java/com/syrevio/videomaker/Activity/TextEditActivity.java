/*
 * Sets up a text styling screen with four option panels (font style, text color, text background
 * and opacity), of which showPanel leaves exactly one visible. onCreate binds the views, gives
 * each of seven buttons a TextEditClickListener with its own code, and loads two color palettes
 * from resources into static arrays. It then lists the bundled fonts as asset paths and attaches
 * adapters and touch listeners to the three lists. Selection handling is in the listener classes,
 * which each receive this activity.
 */
package com.syrevio.videomaker.Activity;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import app.ui.GalleryAdapter;
import app.ui.PlaybackSeekListener;
import app.ui.SongAndColorAdapter;
import app.ui.TextEditClickListener;
import app.ui.TextOptionListener;

import app.adapter.ResourceListAdapter;

import app.ads.util.RecyclerClickListener;

import media.codec.ItemSelectListener;

public class TextEditActivity extends AppCompatActivity{

    public String [] fontNames;
    public static int[] textColors, backgroundColors;
    public boolean opacityEnabled;
    public EditText editText;
    public LinearLayout fontStyleLayout, textColorLayout, textBgLayout, textOpacityLayout, backLayout,
            fontButton, colorButton, opacityButton, backgroundButton, shadowButton, saveButton,
            editTextLayout, shadowOpacityLayout;
    public AppCompatSeekBar opacitySeekBar;
    public RecyclerView fontStyleRecycler, textColorRecycler, backgroundRecycler;
    public static Bitmap previewBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_edit);
        editText = findViewById(R.id.dEditText);
        backLayout = findViewById(R.id.ll_dBack);
        fontStyleLayout = findViewById(R.id.dFontStyleLiner);
        editTextLayout = findViewById(R.id.dEditTextLiner);
        shadowOpacityLayout = findViewById(R.id.dShadowOpacityLiner);
        textBgLayout = findViewById(R.id.dTextBgLstLiner);
        textColorLayout = findViewById(R.id.dTextColorLiner);
        textOpacityLayout = findViewById(R.id.dTextOpacityLiner);
        backgroundRecycler = findViewById(R.id.dBackgroundRecycle);
        textColorRecycler = findViewById(R.id.dTextColorRecycle);
        fontStyleRecycler = findViewById(R.id.dFontStyleRecycle);
        opacitySeekBar = findViewById(R.id.dOpacitySeekBar);
        opacityButton = findViewById(R.id.dOpacity);
        saveButton = findViewById(R.id.dSave);
        backgroundButton = findViewById(R.id.dBackground);
        colorButton = findViewById(R.id.dColor);
        fontButton = findViewById(R.id.dFont);
        shadowButton = findViewById(R.id.dShadow);

        // Each button shares the listener class and is told apart by code: 0 font, 1 shadow, 2
        // opacity, 3 save, 4 back, 5 background, 6 color.
        opacityButton.setOnClickListener(new TextEditClickListener(this, 2));
        saveButton.setOnClickListener(new TextEditClickListener(this, 3));
        backLayout.setOnClickListener(new TextEditClickListener(this, 4));
        backgroundButton.setOnClickListener(new TextEditClickListener(this, 5));
        colorButton.setOnClickListener(new TextEditClickListener(this, 6));
        fontButton.setOnClickListener(new TextEditClickListener(this, 0));
        shadowButton.setOnClickListener(new TextEditClickListener(this, 1));
        // The bar starts at 255, set before its listener is attached, and later changes go to
        // PlaybackSeekListener with code 1.
        opacitySeekBar.setProgress(255);
        opacitySeekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this, 1));

        fontStyleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both color lists are five-column grids, so a palette of 12 colors shows as rows of 5, 5
        // and 2.
        textColorRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        backgroundRecycler.setLayoutManager(new GridLayoutManager(this, 5));

        // getColor(i, 0) yields 0 for an entry with no value, and recycle() returns the TypedArray
        // to the shared pool, so it must follow the last read.
        TypedArray textColorArray = getApplication().getResources().obtainTypedArray(R.array.textcolorarray);
        // Static, so each onCreate replaces the arrays for every holder of the class.
        TextEditActivity.textColors = new int[textColorArray.length()];
        for(int i = 0; i < textColorArray.length(); i++){
            TextEditActivity.textColors[i] = textColorArray.getColor(i, 0);
        }
        textColorArray.recycle();

        TypedArray backgroundColorArray = getApplication().getResources().obtainTypedArray(R.array.textcolorbgarray);
        TextEditActivity.backgroundColors = new int[backgroundColorArray.length()];
        for(int i = 0; i < backgroundColorArray.length(); i++){
            TextEditActivity.backgroundColors[i] = backgroundColorArray.getColor(i, 0);
        }
        backgroundColorArray.recycle();

        // The font panel is the one shown when the screen opens.
        showPanel(fontStyleLayout);

        try {
            // Names are rewritten in place to asset paths, e.g. "x.ttf" becomes "fonts/x.ttf". If
            // list() throws or returns null, the font list gets no adapter or touch listener.
            this.fontNames = getAssets().list("fonts");
            if (this.fontNames != null){
                for (int i = 0; i < this.fontNames.length; i ++){
                    this.fontNames[i] = "fonts/" + this.fontNames[i];
                }
                fontStyleRecycler.setAdapter(new ResourceListAdapter(this.fontNames, this, 0));
                fontStyleRecycler.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new TextOptionListener(this, 1)));
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        if(textColors != null){
            textColorRecycler.setAdapter(new GalleryAdapter(textColors));
            // Text color taps go to ItemSelectListener with code 24; background taps go to
            // TextOptionListener with code 0, and font taps to the same class with code 1.
            textColorRecycler.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new ItemSelectListener(24, this)));
        }
        if(backgroundColors != null){
            backgroundRecycler.setAdapter(new SongAndColorAdapter(backgroundColors, this));
            backgroundRecycler.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new TextOptionListener(this, 0)));
        }
    }

    /**
     * Hides all four option panels before showing the given one, so a panel already visible stays
     * visible only if it is the one passed.
     */
    public final void showPanel(LinearLayout panel){
        fontStyleLayout.setVisibility(View.GONE);
        textColorLayout.setVisibility(View.GONE);
        textBgLayout.setVisibility(View.GONE);
        textOpacityLayout.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the focused view's window token to close the soft keyboard; when nothing has focus it
     * does nothing.
     */
    public static void hideKeyboard(TextEditActivity activity){
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
