/*
 * Wraps one private SharedPreferences file, named by the caller, with typed getters and setters.
 * Every setter opens a new editor and commits it synchronously, so the value is written by the
 * time the call returns. The flag and rate helpers use the fixed keys "flag" and "rate".
 */
package com.SolleRix.Number;

import android.content.Context;
import android.content.SharedPreferences;

public class AllSharedPreferences {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    Context context;
    boolean settingBoll;

    public AllSharedPreferences(Context c,String name) {
        context = c;
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Flips a stored boolean. A key that was never written reads as true, so the first call on a
     * new key stores false.
     */
    public void setSetting(String s) {
        settingBoll = getSetting(s);
        if(settingBoll){
            putSettingData(s,false);
        }else {
            putSettingData(s,true);
        }
    }

    public boolean getSetting(String s) {
        return sharedPreferences.getBoolean(s, true);
    }
    public void putSettingData(String s , boolean b){
        editor= sharedPreferences.edit();
        editor.putBoolean(s,b);
        // commit writes on the calling thread. Its success result is not checked.
        editor.commit();
    }

    public void setFlag(String f) {
        editor = sharedPreferences.edit();
        editor.putString("flag", f);
        editor.commit();
    }

    public String getFlag() {
        // Returns "flag_new" until setFlag has stored a value.
        return sharedPreferences.getString("flag", "flag_new");
    }

    public void setRate() {
        editor = sharedPreferences.edit();
        editor.putBoolean("rate", true);
        editor.commit();
    }

    /**
     * Returns false until setRate has stored true.
     */
    public boolean getRate() {
        return sharedPreferences.getBoolean("rate", false);
    }

    public void setData(String index, int data) {
        editor = sharedPreferences.edit();
        editor.putInt(index, data);
        editor.commit();
    }

    /**
     * A null Boolean is unboxed when putBoolean is called, so it throws NullPointerException.
     */
    public void setData(String index, Boolean data) {
        editor = sharedPreferences.edit();
        editor.putBoolean(index, data);
        editor.commit();
    }

    public void setData(String index, String data) {
        editor = sharedPreferences.edit();
        editor.putString(index, data);
        editor.commit();
    }

    /**
     * In each getData overload the second argument is the default returned for a missing key. A
     * key stored under another type throws ClassCastException.
     */
    public String getData(String index, String data) {
        return sharedPreferences.getString(index, data);
    }

    public int getData(String index, int data) {
        return sharedPreferences.getInt(index, data);
    }

    public boolean getData(String index, boolean data) {
        return sharedPreferences.getBoolean(index, data);
    }
}
