// Stand-in for the PDF viewer (com.github.barteksc.pdfviewer): a plain view without a renderer.
// Loading a file shows its name.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

public class PDFView extends RelativeLayout {

    private final TextView nameView;
    private File file;
    private int defaultPage;
    private boolean swipeEnabled = true;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /**
         * The page and swipe settings are stored here but change nothing; the library renders the
         * file from that page, with swiping as set.
         */
        public void load() {
            PDFView.this.file = file;
            PDFView.this.defaultPage = defaultPage;
            PDFView.this.swipeEnabled = enableSwipe;
            nameView.setText(file == null ? "" : file.getName());
        }
    }
}
