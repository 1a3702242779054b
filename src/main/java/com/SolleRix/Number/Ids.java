/*
 * Looks up resource ids by name in the app's own package, with drawable as the default type.
 * getIdentifier returns 0 when no resource matches.
 */
package com.SolleRix.Number;

import android.content.Context;

public class Ids  {
    int id;
    Context context;
    public Ids( Context c){
        context = c;
    }

    public int getId(String name){
        id = context.getResources().getIdentifier(name,"drawable",context.getPackageName());
        return id;
    }
    public int getId(String name,String type){
        id = context.getResources().getIdentifier(name,type,context.getPackageName());

        return id;
    }
}
