/*
 * Runs an empty background step and then, on the UI thread, reports "Success" to an optional
 * callback; nothing in the task calls onError.
 */
package so.ateya.ahmed.QuratLiberay_BT.adapters;

import android.content.Context;
import android.os.AsyncTask;

public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

    private Context context_;

    public MyAsyncTask(Context context_) {
        this.context_ = context_;
    }

    MyAsyncCallBack mCallBack = null;

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // With no callback set there is nobody to tell, so the task ends quietly.
        if (mCallBack != null)
            mCallBack.onSuccess("Success");
    }

    /**
     * onSuccess is invoked from onPostExecute, so it runs on the UI thread.
     */
    public interface MyAsyncCallBack {

        void onError(String msg);

        void onSuccess(String msg);
    }

    public MyAsyncCallBack getmCallBack() {
        return mCallBack;
    }

    /**
     * onPostExecute reads this field, so it must be set before the task finishes for the result to
     * be delivered.
     */
    public void setmCallBack(MyAsyncCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }
}
