/*
 * Loads five Roboto typefaces from the app's assets on demand and applies them to views found by
 * tag. getRefrenceWrapper keeps one shared instance, built with the first Context it receives;
 * later calls ignore their Context. Each typeface getter creates its face on first use and caches
 * it in a public field. setTypeFace turns each id into its string form, looks up the view with
 * that tag and sets the matching face on text views.
 */
package braronix.com.braronix;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class RefrenceWrapper {

    /**
     * Because this is static, the first Context stays reachable until destroyInstance clears it.
     */
    public static RefrenceWrapper refrenceWrapper;
    public Typeface typeface_robotoRegular, typeface_robotoBold, typeface_robotoLight, typeface_robotoMedium, typeface_robotoBlack;
    private Context context;

    public RefrenceWrapper(Context context) {
        this.context = context;
    }

    public static RefrenceWrapper getRefrenceWrapper(Context context) {
        if (refrenceWrapper == null) {

            refrenceWrapper = new RefrenceWrapper(context);
        }
        return refrenceWrapper;
    }

    /**
     * Only the static reference is cleared; this object and its cached faces stay usable, and the
     * next getRefrenceWrapper call builds a fresh instance.
     */
    public void destroyInstance() {
        if (refrenceWrapper != null) {
            refrenceWrapper = null;
        }
    }


    public Typeface getTypefaceRegular() {
        if (typeface_robotoRegular == null) {
            typeface_robotoRegular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        }
        return typeface_robotoRegular;
    }

    /**
     * Every array must be non-null, though an empty one is fine. The loops run in light, black,
     * regular, bold, medium order, so a tag listed twice ends with the later face.
     */
    public void setTypeFace(int lightIds[], int regularIds[], int mediumIds[], int boldIds[], int blackIds[], ViewGroup rootview) {
        //sets typeface for light tag
        for (int i = 0; i < lightIds.length; i++) {
            // Tags are matched as strings, so id 12 finds the view tagged "12". A missing tag
            // yields null, which setTypeface ignores.
            View view = rootview.findViewWithTag(lightIds[i] + "");
            setTypeface(getTypefaceLight(), view);
        }
        //sets typeface for black tag
        for (int i = 0; i < blackIds.length; i++) {
            View view = rootview.findViewWithTag(blackIds[i] + "");
            setTypeface(getTypefaceBlack(), view);
        }
        //sets typeface for regular tag
        for (int i = 0; i < regularIds.length; i++) {
            View view = rootview.findViewWithTag(regularIds[i] + "");
            setTypeface(getTypefaceRegular(), view);
        }
        //sets typeface for bold tag
        for (int i = 0; i < boldIds.length; i++) {
            View view = rootview.findViewWithTag(boldIds[i] + "");
            setTypeface(getTypefaceBold(), view);
        }
        //sets typeface for medium tag
        for (int i = 0; i < mediumIds.length; i++) {
            View view = rootview.findViewWithTag(mediumIds[i] + "");
            setTypeface(getTypefaceMedium(), view);
        }
    }

    private void setTypeface(Typeface typeface, View view) {
        // Any TextView, including its EditText and Button subclasses, gets the face; other view
        // types and null are left unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof EditText) {
            ((EditText) view).setTypeface(typeface);
        } else if (view instanceof Button) {
            ((Button) view).setTypeface(typeface);
        }
    }

    public Typeface getTypefaceLight() {
        if (typeface_robotoLight == null) {
            typeface_robotoLight = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
        }
        return typeface_robotoLight;
    }

    public Typeface getTypefaceMedium() {
        if (typeface_robotoMedium == null) {
            typeface_robotoMedium = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
        }
        return typeface_robotoMedium;
    }

    public Typeface getTypefaceBlack() {
        if (typeface_robotoBlack == null) {
            typeface_robotoBlack = Typeface.createFromAsset(context.getAssets(), "Roboto-Black.ttf");
        }
        return typeface_robotoBlack;
    }

    public Typeface getTypefaceBold() {
        if (typeface_robotoBold == null) {
            typeface_robotoBold = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf");
        }
        return typeface_robotoBold;
    }
}
