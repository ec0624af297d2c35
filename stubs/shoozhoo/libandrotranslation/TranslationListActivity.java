/*
 * Stand-in for the shoozhoo translation library's screen (not served): the community
 * translation service it opened is not rebuilt; the screen shows only that it is unavailable.
 */
package shoozhoo.libandrotranslation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TranslationListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Translations are not available.");
        setContentView(text);
    }
}
