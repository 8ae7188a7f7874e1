/*
 * Shows the names from the theme_names string array as a plain list. A tap records the tapped
 * row's index in the static selected and then starts RAN_RADKY_Theme_Activity, so the preview
 * depends on that shared field being set first.
 */
package lanlaro.randy.rankin.heartcallerscreenphonecolorcallscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the six themes; tapping one remembers it in selected and opens its preview in
 * RAN_RADKY_Theme_Activity.
 */
public class RAN_RADKY_FrameActivity extends Activity {

    /**
     * Static, so it holds the last tap after this screen is gone and any code can overwrite it; it
     * is zero-based and 0 until the first tap.
     */
    public static int selected = 0;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.theme_names)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assigned before startActivity so the activity created next already sees the new
                // index.
                selected = position;
                startActivity(new Intent(RAN_RADKY_FrameActivity.this, RAN_RADKY_Theme_Activity.class));
            }
        });
        setContentView(list);
    }
}
