/*
 * Looks the bab up with getBookItemsById and puts its details into the text view, then records the
 * id with setpage. The menu item menu_index opens Search_Activity, and any other item goes to the
 * default handling.
 */
package so.ateya.ahmed.QuratLiberay_BT.activies;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

/**
 * Reading screen of one bab, given by the extras id and mtitle. The bab is stored as the last page
 * read, where the home screen resumes.
 */
public class Details extends AppCompatActivity {
    DatabaseHelper mDBHelper;
    TextView tv_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_details);

        try {
            mDBHelper = new DatabaseHelper(this);
            // Without the extra, id 1 is used, so the screen opens on the first bab.
            int id = getIntent().getIntExtra("id", 1);
            tv_details = findViewById(R.id.tv_details);
            tv_details.setText(mDBHelper.getBookItemsById(id).getDetails());
            // If the id has no row, getBookItemsById throws from get(0) on an empty list before
            // this line, so no page is stored and the title is left unset.
            mDBHelper.setpage(id);

            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(getIntent().getStringExtra("mtitle"));
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_index) {
            startActivity(new Intent(this, Search_Activity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
