/*
 * Lists book entries as cards, each with a subtitle looked up from the database and per-row
 * actions that read and write through a DatabaseHelper. Binding a row fills its text and colours,
 * then attaches listeners for sharing and for copying to the clipboard. It also attaches a note
 * dialog that saves, deletes or prefills the entry's note by id, and a favourite button that
 * stores its state by title. Tapping the row opens Details with the entry's id, title and
 * category. One background colour is picked when the adapter is created and used for all its rows,
 * and both binding and the note dialog overwrite the currentItem2 field.
 */
package so.ateya.ahmed.QuratLiberay_BT.adapters;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.activies.Details;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

public class Note_Adapter extends RecyclerView.Adapter<Note_Adapter.ExampleViewHolder> {

    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    private DatabaseHelper dbHelper;
    private Context mContext;
    /**
     * These fields are static, so every constructor call overwrites them for all instances of this
     * adapter.
     */
    private static String draw_pos = " ";
    private static int surapos = 1;
    BookItems clickedDataItem;
    BookItems currentItem2;
    Intent intent;
    int pos = 1;
    String shareBody = "الحمد لله ";
    MDToast mdToast;

    /**
     * randomStr is picked once per adapter instance, so all rows of one adapter share the same
     * background; a new adapter may pick another colour.
     */
    String[] array = {"#ffffff", "#93d9ca", "#DCDDCD", "#d1bea0", "#250033"};
    String randomStr = array[new Random().nextInt(array.length)];


    public Note_Adapter() {
    }

    public Note_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        // Each adapter builds its own DatabaseHelper from the context, and binding and every row
        // listener use it.
        dbHelper = new DatabaseHelper(mContext);

    }

    public Note_Adapter(Context context, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * This is the only constructor that gives draw_pos a new value.
     */
    public Note_Adapter(Context context, List<BookItems> exampleList, String draw, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos = draw;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec6, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        // The item is final so the click listeners created below can still use it after binding
        // returns.
        final BookItems currentItem = exampleList.get(position);
        // currentItem2 is an adapter field: it holds the row's item here, then the chapter looked
        // up below, and a note dialog later overwrites it with the note record.
        currentItem2 = exampleList.get(position);

        try {
            holder.tv_sub_adapter_tiltle.setText((currentItem.getTitle()).toString());

            // getCate() must hold a whole number; for "12" the subtitle comes from
            // getChapterTitle(12). A non-numeric value throws and jumps to the fallback below,
            // which leaves the subtitle as the recycled view had it.
            int sid = Integer.parseInt(currentItem.getCate());
            currentItem2 = dbHelper.getChapterTitle(sid);
            holder.likeCount.setText((currentItem2.getStitle()));

            holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));

            // Only the #250033 entry gets white text; the other four entries get black.
            if (randomStr == "#250033") {
                holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                holder.likeCount.setTextColor(Color.WHITE);

            } else {
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                holder.likeCount.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
            // If any step above throws, the card falls back to a white background with a black
            // title.
            try {
                holder.lin_all_items.setBackgroundColor(Color.WHITE);
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);

            } catch (Exception bb) {

            }

        }

        try {
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shared and copied text is the title, a newline, then the details.
                    shareBody = currentItem.getTitle().toString() + "\n" + currentItem.getDetails().toString();

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // The chooser title names the entry being shared.
                    view.getContext().startActivity(Intent.createChooser(sharingIntent, " مشاركة " + currentItem.getTitle().toString() + ""));
                }
            });
        } catch (Exception d) {

        }


        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareBody = currentItem.getTitle().toString() + "\n" + currentItem.getDetails().toString();

                    ClipboardManager myClipboard;
                    // The clipboard is fetched from the adapter's context, not from the clicked
                    // view's context.
                    myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

                    ClipData myClip;
                    myClip = ClipData.newPlainText("label", shareBody);
                    myClipboard.setPrimaryClip(myClip);

                    // Gets the MIME types of the clip on the clipboard
                    if (myClipboard.getPrimaryClipDescription().hasMimeType(
                            ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                            myClipboard.getPrimaryClipDescription().hasMimeType(
                                    ClipDescription.MIMETYPE_TEXT_HTML)) {

                        // ClipData.newPlainText gives the clip a plain-text description, so the
                        // check above passes for the clip just set and this toast appears.
                        mdToast = MDToast.makeText(view.getContext(), " تم نسخ " + currentItem.getTitle().toString() + "", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }
                }
            });
        } catch (Exception f) {
            Toast.makeText(mContext, "حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT).show();
        }

        try {


            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The id is captured before the dialog opens, and saving writes the note under
                    // it.
                    final int idhadith = currentItem.getId();
                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    // The view is inflated with no parent because AlertDialog.Builder.setView
                    // attaches it.
                    View dialogView = inflater.inflate(R.layout.save_note, null);
                    dialogBuilder.setView(dialogView);


                    final EditText mynote = dialogView.findViewById(R.id.mynote);
                    Button savenote = dialogView.findViewById(R.id.btn_savenote);
                    Button cancelnote = dialogView.findViewById(R.id.btn_cancelnote);
                    Button delete_note = dialogView.findViewById(R.id.btn_delete_note);

                    // Back, the cancel button and a touch outside all close the dialog without
                    // writing anything.
                    dialogBuilder.setCancelable(true);

                    final AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                    alertDialog.setCanceledOnTouchOutside(true);

                    savenote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String txt = mynote.getText().toString().trim();
                            try {

                                // Text that is empty after trimming, such as three spaces, is
                                // rejected with a warning and the dialog stays open.
                                if (txt.isEmpty()) {

                                    mdToast = MDToast.makeText(view.getContext(), "لم تقم بتدوين ملاحظتك", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();

                                } else {
                                    // A space is appended before saving, so "read again" is stored
                                    // as "read again ".
                                    dbHelper.setBab_Note(idhadith, txt + " ");

                                    mdToast = MDToast.makeText(view.getContext(), "تم حفظ ملاحظتك على هذا الباب", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();
                                    alertDialog.dismiss();
                                }
                            } catch (Exception e) {
                                // A database error is shown as its message and the dialog stays
                                // open.
                                Toast.makeText(view.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });


                    delete_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {


                                String txt = mynote.getText().toString().trim();

                                // Deletion is allowed only while the text box is non-empty; the
                                // check is on the box, not on the stored note, and the note is
                                // then cleared by the entry's id.
                                if (txt.isEmpty()) {

                                    mdToast = MDToast.makeText(view.getContext(), "لا توجد ملاحظة لاجراء عملية الحذف", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                    mdToast.show();

                                } else {
                                    dbHelper.makeBab_notenull(currentItem.getId());
                                    mdToast = MDToast.makeText(view.getContext(), "تم حذف الملاحظة", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                    alertDialog.dismiss();
                                }

                            } catch (Exception r) {
                                Toast.makeText(view.getContext(), r.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    cancelnote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            alertDialog.dismiss();

                        }
                    });

                    // Prefill runs after show(): a null note leaves the box empty with a hint, and
                    // otherwise the box gets the stored text plus a space. A stored "abc " appears
                    // as "abc  ", and saving trims it and appends one space, giving "abc " again.
                    try {
                        currentItem2 = dbHelper.getBab_Note(currentItem.getId());
                        if (currentItem2.getNote() == null)
                            mynote.setHint("أكتب ملاحظتك ...");
                        else
                            mynote.setText(currentItem2.getNote() + " ");

                    } catch (Exception l) {
                        Toast.makeText(view.getContext(), l.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }


                }
            });
        } catch (Exception q) {

        }


        try {
            // Favourite state is read by title, and the listeners below write it back by title,
            // not by id.
            BookItems getfav = dbHelper.getBookItemsfav(currentItem.getTitle());
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // Any stored value other than 1 is shown as not favourite.
            if (getfav.getFav() == 1) {
                // setFavorite runs before the listener is attached, and the listener left from the
                // row's previous binding is gone, so the initial state writes nothing.
                holder.fav_sub_adapter.setFavorite(true);
                // Both branches attach the same write-back, 1 for set and 0 for cleared. They
                // differ only in the starting state and in that the second branch reports errors.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {

                            String title = currentItem.getTitle().toString();
                            if (favorite) {
                                dbHelper.updatefav3(title, 1);

                            } else {
                                dbHelper.updatefav3(title, 0);
                            }
                        } catch (Exception c) {

                        }
                    }
                });

            } else {


                // A recycled view may still show the previous row's star.
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {

                            String title = currentItem.getTitle().toString();
                            if (favorite) {
                                dbHelper.updatefav3(title, 1);

                            } else {
                                dbHelper.updatefav3(title, 0);
                            }
                        } catch (Exception e) {
                            Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                        }


                    }
                });

            }
        } catch (Exception m) {

        }
    }

    @Override
    public int getItemCount() {
        return exampleList.size();
    }


    /**
     * Each view is looked up once per holder, so binding only sets values.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        MaterialFavoriteButton fav_sub_adapter;
        TextView tv_sub_adapter_tiltle, likeCount, note_bab;
        ImageView share_ayah, copy_ayah;
        LinearLayout lin_all_items;
        RelativeLayout rel_bab;


        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount = itemView.findViewById(R.id.likeCount);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            note_bab = itemView.findViewById(R.id.note_bab);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            rel_bab = itemView.findViewById(R.id.rel_bab);

            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        try {

                            // Position is read at click time. NO_POSITION means the row is gone or
                            // waiting for layout, so nothing opens.
                            pos = getAdapterPosition();

                            if (pos != RecyclerView.NO_POSITION) {
                                clickedDataItem = exampleList.get(pos);

                                // These are the same extras the search list sends: id, title as
                                // mtitle, getCate() as stitle and back 1. NEW_TASK allows starting
                                // from a non-Activity context.
                                intent = new Intent(view.getContext(), Details.class);
                                intent.putExtra("id", (clickedDataItem.getId()));
                                intent.putExtra("mtitle", (clickedDataItem.getTitle()));
                                intent.putExtra("stitle", (clickedDataItem.getCate()));
                                intent.putExtra("back", 1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);

                            }


                        } catch (Exception e) {

                        }


                    }
                });

            } catch (Exception e) {

            }
        }
    }

}
