/*
 * Static helpers for an Android app: they launch share, email, store and app intents, style the
 * status bar and action bar, read assets and resources, build styled text, work with bitmaps and
 * check connectivity. Almost every helper reaches system services and resources through the
 * MyApplication.getInstance() singleton, so that application object must exist before any call.
 * There is no shared mutable state. Most methods catch their own exceptions, pass a message to
 * showLogDebug and return a neutral value ("", 0, false or null). Results that may fail are
 * reported through IResultListener callbacks.
 */
package net.brarador.tuvihangngay.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;
import androidx.renderscript.Type;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import net.brarador.tuvihangngay.MyApplication;
import net.brarador.tuvihangngay.R;
import net.brarador.tuvihangngay.interfaces.IResultListener;

public class CommonUtils {
    /**
     * The body is empty, so every message the catch blocks in this class pass here is discarded
     * and failures leave no trace.
     */
    public static void showLogDebug(String mess) {
    }

    /**
     * Shares only the subject and body as plain text; the drawable argument is never read. A null
     * activity returns without doing anything.
     */
    public static void openShareIntentWithTextPlain(Activity activity, String subject, String body, Drawable drawable) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.setType("text/plain");
        // The system chooser is always shown, even when only one app can handle ACTION_SEND.
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }

    /**
     * On blank or null text the listener gets onSuccess(false) and then onFail("no value"), in
     * that order, so a listener must handle both calls. On the non-blank path onSuccess(true) is
     * reported whether or not a clipboard service was obtained.
     */
    public static void copyClipboard(String text, @NonNull IResultListener<Boolean> resultListener) {
        if (!isStringDataValid(text)) {
            resultListener.onSuccess(false);
            resultListener.onFail("no value");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(MyApplication.getInstance().getString(R.string.app_name), text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        resultListener.onSuccess(true);
    }

    /**
     * The colour is resolved against the application context, not the activity, so activity theme
     * overrides do not affect which colour is picked.
     */
    public static void setStatusBarColorAndEnableLightStatusColor(Activity activity, int colorIdRes, boolean isEnableLightStatus) {
        // Any non-positive resource id falls back to white, so 0 can be passed to mean "default".
        if (colorIdRes <= 0) {
            colorIdRes = R.color.color_white;
        }
        if (colorIdRes == R.color.color_white) {
            // Below M the light-status-bar flag set by setWindowLightStatusBar has no effect, so a
            // white bar would carry white icons; a 40%-opacity black is used there instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                colorIdRes = R.color.color_black_opacity_40;
            }
        }
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Below LOLLIPOP nothing is changed. The translucent flag is cleared and the
        // bar-background flag added because setStatusBarColor only takes effect when the window
        // draws its own system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(MyApplication.getInstance(), colorIdRes));
            if (isEnableLightStatus) {
                CommonUtils.setWindowLightStatusBar(activity, true);
            } else {
                CommonUtils.setWindowLightStatusBar(activity, false);
            }
        } else {
            showLogDebug("no set color");
        }
    }

    /**
     * setSystemUiVisibility replaces the whole flag set, so any other system UI flags already set
     * on the decor view are dropped. Both branches keep LAYOUT_FULLSCREEN, which lets content
     * extend under the status bar. Below M the call does nothing.
     */
    public static void setWindowLightStatusBar(Activity activity, boolean isEnableLightStatus) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isEnableLightStatus) {
                //enable when you want to display white status bar icons + text
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Returns true as soon as any listed permission is not granted. It returns false below M, for
     * a null context, for an empty argument list and when an exception is thrown, so false does
     * not prove every permission was checked.
     */
    public static boolean hasNotPermissions(Context context, String... permissions) {
        try {
            if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : permissions) {
                    if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            showLogDebug("hasPermissions " + e.getMessage());
        }

        return false;
    }

    public static void setRequestedOrientationPortraitActivity(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void setRequestedOrientationUserActivity(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until an Activity is found. For
     * example, a wrapper around a wrapper around an activity resolves in three calls. A
     * non-wrapper, non-activity context such as the application yields null.
     */
    public static Activity scanForActivity(Context cont) {
        if (cont == null) {
            return null;
        }
        if (cont instanceof Activity) {
            return (Activity) cont;
        }

        if (cont instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        }

        return null;
    }

    /**
     * getAppCompActivity is evaluated three times, and each call walks the wrapper chain again.
     * The null check on the first call is what protects the two later dereferences.
     */
    public static void hideSupportActionBar(Context context) {
        if (CommonUtils.getAppCompActivity(context) == null) {
            return;
        }
        //getAppompat Activity
        ActionBar actionBar = CommonUtils.getAppCompActivity(context).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The window is also made fullscreen, so the status bar is hidden together with the action
        // bar. showSupportActionBar clears the same flag.
        CommonUtils.getAppCompActivity(context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    public static void showSupportActionBar(Context context) {
        if (CommonUtils.getAppCompActivity(context) == null) {
            return;
        }
        //getAppompat Activity
        ActionBar actionBar = CommonUtils.getAppCompActivity(context).getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        CommonUtils.getAppCompActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setRequestedOrientationActivity(Activity activity, boolean isPortraitActivity) {
        if (activity != null) {
            activity.setRequestedOrientation(isPortraitActivity ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Unlike scanForActivity, this unwraps only the appcompat ContextThemeWrapper. A plain
     * android.content.ContextWrapper around an activity returns null here.
     */
    public static AppCompatActivity getAppCompActivity(Context context) {
        if (context == null) return null;
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex then
     * deletes the marks, so "ế" becomes "e". Đ and đ are separate letters with no decomposition,
     * so they are mapped by hand. A null input throws inside normalize and yields "".
     */
    public static String stripAccents(String s) {
        try {
            String temp = Normalizer.normalize(s, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            temp = pattern.matcher(temp).replaceAll("").replaceAll("Đ", "D").replace("đ", "d");
            return temp;
        } catch (Exception e) {
            showLogDebug(" stripAccents" + e.getMessage());
            return "";
        }
    }

    /**
     * Strips accents and then deletes every non-digit before parsing, so "Ngày 12/3" becomes
     * "123". A minus sign is also removed, so the result is never negative. Input with no digits,
     * or a digit run too long for a long, fails to parse and returns 0.
     */
    public static long getNumberSolarForString(String s) {
        try {
            return Long.parseLong(stripAccents(s).replaceAll("\\D+", ""));
        } catch (Exception e) {
            showLogDebug("getNumberSolarForString " + e.getMessage());
            return 0;
        }
    }

    /**
     * Blank or null ids come back as "", so callers never receive null.
     */
    public static String getAndroidId() {
        String android_id = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return getStringData(android_id);
    }

    /**
     * Computes d1 minus d2, so the result is negative when d1 is earlier. TimeUnit.convert
     * truncates toward zero: 36 hours gives 1 and minus 36 hours gives -1. Null dates throw inside
     * the try and return 0.
     */
    public static int daysBetween(Date d1, Date d2) {
        long diffInMiliseconds;
        try {
            diffInMiliseconds = TimeUnit.DAYS.convert(d1.getTime() - d2.getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            showLogDebug("daysBetween " + e.getMessage());
            return 0;
        }
        return (int) diffInMiliseconds;
    }

    /**
     * Null or blank recipient, subject and body become "", and a blank title falls back to a fixed
     * chooser title. Any exception, including a null activity, is swallowed.
     */
    public static void openEmailClient(Activity activity, String title, int request_code, String email_to, String subject, String body_text) {
        try {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getStringData(email_to)});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getStringData(subject));
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getStringData(body_text));
            emailIntent.setType("text/plain");
            Intent chooser = Intent.createChooser(emailIntent, (!isStringDataValid(title)) ? "Choose an Email client" : title);
            // A request code of 0 means no result is wanted, so the plain startActivity path is
            // used.
            if (request_code != 0) {
                activity.startActivityForResult(chooser, request_code);
            } else {
                activity.startActivity(chooser);
            }
        } catch (Exception e) {
            showLogDebug("openEmailClient " + e.getMessage());
        }
    }

    /**
     * The launch intent is started from the application context. When the package has no launch
     * intent, onFail and then onSuccess(false) are called.
     */
    public static void openApp(String packageName, @NonNull IResultListener<Boolean> resultListener) {
        try {
            PackageManager manager = MyApplication.getInstance().getPackageManager();
            Intent i = manager.getLaunchIntentForPackage(packageName);
            if (i == null) {
                resultListener.onFail("fail open app");
                resultListener.onSuccess(false);
                return;
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            MyApplication.getInstance().startActivity(i);
            resultListener.onSuccess(true);
        } catch (Exception e) {
            // A thrown exception is only logged, so the listener receives no callback at all on
            // this path.
            showLogDebug("openApp " + e.getMessage());
        }
    }

    /**
     * Builds a footer for feedback emails: eight blank lines, a dashed separator, the caller's
     * message, then device model, manufacturer, Android release, app name and the fixed version
     * from getVersionApp.
     */
    public static String generateSignature(String message) {
        try {
            String signature = " \n \n \n \n \n \n \n \n" +
                    "\n -------------------- \n"
                    + message + " Android Device: "
                    + Build.MODEL + " (" + Build.MANUFACTURER + ")" + "\n";
            signature = signature + " Android Version: " + Build.VERSION.RELEASE + "\n";
            signature = signature + MyApplication.getInstance().getString(R.string.app_name)
                    + " Version: " + getVersionApp();
            return signature;
        } catch (Exception e) {
            showLogDebug("generateSignature " + e.getMessage());
            return "";
        }
    }

    /**
     * getIdentifier returns 0 when no drawable has that name, so 0 means "not found" whether it
     * comes from the lookup or from the catch.
     */
    public static int getIdResFromDrawable(String nameRes) {
        try {
            return MyApplication.getInstance().getResources().getIdentifier(nameRes, "drawable", MyApplication.getInstance().getPackageName());
        } catch (Exception e) {
            showLogDebug("getIdResFromDrawable " + e.getMessage());
        }
        return 0;
    }

    /**
     * Reads the asset line by line with the platform default charset and returns "" when the file
     * cannot be opened. If an error occurs mid-read, the lines read so far are returned.
     */
    public static String readFileFromAssets(String fileName) {
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        InputStreamReader isr = null;
        BufferedReader in = null;
        try {
            json = MyApplication.getInstance().getResources().getAssets().open(fileName, Context.MODE_PRIVATE);
            isr = new InputStreamReader(json);
            in = new BufferedReader(isr);
            String str;
            while ((str = in.readLine()) != null) {
                // A '\n' is appended after every line, so the result always ends with a newline
                // and any CRLF endings become LF.
                buf.append(str).append('\n');
            }
        } catch (Exception e) {
            showLogDebug("readFileFromAssets " + e.getMessage());
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (json != null) {
                    json.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                showLogDebug("readFileFromAssets " + e.getMessage());
            }
        }

        return buf.toString();
    }

    /**
     * Returns the current week as "(dd/MM-dd/MM)", running from Monday to Sunday.
     */
    public static String getStartAndEndDateOfAWeek() {
        Calendar calendar = Calendar.getInstance();
        // set(year, month, date) leaves the time of day unchanged; only the date fields matter
        // here, because just day and month are formatted.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        String weekly = "";

        Calendar calendarStart = (Calendar) calendar.clone();
        calendarStart.setFirstDayOfWeek(Calendar.SUNDAY);
        // With Sunday as the first day the offset is 2 - dayOfWeek. Monday (2) adds 0, Saturday
        // (7) adds -5 and lands on Monday, and Sunday (1) adds +1, so on a Sunday the following
        // Monday-to-Sunday week is returned.
        calendarStart.add(Calendar.DAY_OF_WEEK, calendarStart.getFirstDayOfWeek() - calendarStart.get(Calendar.DAY_OF_WEEK) + 1);
        Calendar calendarEnd = (Calendar) calendarStart.clone();
        // DAY_OF_YEAR addition rolls over month and year ends, so a week that spans two months
        // prints the correct end date.
        calendarEnd.add(Calendar.DAY_OF_YEAR, 6);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM", Locale.getDefault());
        weekly = "(" + simpleDateFormat.format(calendarStart.getTime()) + "-" + simpleDateFormat.format(calendarEnd.getTime()) + ")";
        return weekly;
    }

    /**
     * Whitespace-only strings count as invalid, the same as null and "".
     */
    public static boolean isStringDataValid(String string) {
        return (string != null && !string.trim().isEmpty());
    }

    /**
     * A valid string is returned untrimmed, and anything blank becomes "".
     */
    public static String getStringData(String str) {
        return (!isStringDataValid(str)) ? "" : str;
    }

    /**
     * Only works when a view holds focus, because that view's window token is needed to dismiss
     * the keyboard.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * SHOW_IMPLICIT is a request, not a command, so the system may decline to show the keyboard;
     * nothing happens when no view has focus.
     */
    public static void showSoftKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Polls the animation every 300 ms until its current drawable is the last frame, then calls
     * onSuccess(true). It never reports failure on a timeout.
     */
    public static void checkIfAnimationDone(AnimationDrawable imgBtnCloseUp, IResultListener<Boolean> resultListener) {
        try {
            // new Handler() binds to the calling thread's looper, so the method must be called on
            // a looper thread such as the main thread. Otherwise the constructor throws and the
            // catch below runs.
            new Handler().postDelayed(() -> {
                // Each poll that is not yet on the last frame schedules another poll by recursion,
                // so a looping animation that never settles on its last frame keeps polling.
                if (imgBtnCloseUp.getCurrent() != imgBtnCloseUp.getFrame(imgBtnCloseUp.getNumberOfFrames() - 1)) {
                    checkIfAnimationDone(imgBtnCloseUp, resultListener);
                } else {
                    if (resultListener != null) {
                        resultListener.onSuccess(true);
                    }
                }
            }, 300);
        } catch (Exception e) {
            // onFail is called before onSuccess(false), the same order used in openApp.
            resultListener.onFail("fail anim");
            resultListener.onSuccess(false);
            showLogDebug("checkIfAnimationDone " + e.getMessage());
        }

    }

    /**
     * Blank input returns false before the platform email pattern is consulted.
     */
    public static boolean isEmail(String string) {
        try {
            return isStringDataValid(string) && Patterns.EMAIL_ADDRESS.matcher(string).matches();
        } catch (Exception e) {
            showLogDebug("isEmail " + e.getMessage());
        }
        return false;
    }

    /**
     * Returns a value from aStart to aEnd inclusive. For aStart 1 and aEnd 6, range is 6 and range
     * times a fraction in [0,1) truncates to 0..5, giving 1..6.
     */
    public static int getRandomInteger(int aStart, int aEnd) {
        int n = 0;
        // The range is computed in long, so extreme bounds such as the full int span do not
        // overflow before scaling.
        long range = (long) aEnd - (long) aStart + 1;
        try {
            Random generate = new Random();
            double fraction = generate.nextDouble();
            n = (int) ((long) (range * fraction) + aStart);
        } catch (Exception e) {
            showLogDebug("getRandomInteger " + e.getMessage());
        }

        return n;
    }

    /**
     * Searches the class's public fields for a static int equal to id, for example a generated
     * resource class, and returns the first field name that matches.
     */
    public static String getResourceNameFromClassByID(Class<?> clazz, int id) {
        try {
            for (Field field : clazz.getFields()) {
                // getInt(null) needs a static int-compatible field. An instance or non-int field
                // throws, which ends the whole search and returns "".
                int fieldValue = field.getInt(null);
                if (id == fieldValue) {
                    return field.getName();
                }
            }
        } catch (Exception e) {
            showLogDebug("getResourceNameFromClassByID " + e.getMessage());
        }

        return "";
    }

    /**
     * Matches by fully qualified class name. On newer Android releases getRunningServices reports
     * only the calling app's own services, which is enough for this check.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (serviceClass.getName().equals(service.service.getClassName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            showLogDebug("isMyServiceRunning " + e.getMessage());
        }
        return false;
    }

    /**
     * Resolves a colour resource to the default colour of its state list. It returns 0 (fully
     * transparent) when no list is found.
     */
    public static int adjustAlphaColorRes(int color) {
        ColorStateList colorStateList = ContextCompat.getColorStateList(MyApplication.getInstance(), color);
        int customColor = 0;
        if (colorStateList != null) {
            customColor = colorStateList.getDefaultColor();
        }
        return customColor;
    }

    /**
     * Zero-pads to at least two characters: 7 gives "07", 123 gives "123" and -5 gives "-5". The
     * English locale keeps the digits ASCII.
     */
    public static String getNumberWith2Digit(int number) {
        try {
            return String.format(Locale.ENGLISH, "%02d", number);
        } catch (Exception e) {
            showLogDebug("getNumberWith2Digit " + e.getMessage());
        }

        return "";
    }

    /**
     * Uses the device locale, so 3.14159 may format as "3.14" or "3,14" depending on the decimal
     * separator.
     */
    public static String getDecimalWith2Digit(float number) {
        try {
            return String.format(Locale.getDefault(), "%.2f", number);
        } catch (Exception e) {
            showLogDebug("getNumberWith2Digit " + e.getMessage());
        }

        return "";
    }

    /**
     * Strings in highLightColor get bold, the colour, the bundled bold font and relative size.
     * Strings in textBolds get only bold and size. A size of 0 or less falls back to 1, meaning no
     * scaling.
     */
    public static SpannableStringBuilder makeSectionOfTextBoldAndChangeColor(String text, int colorRes,
                                                                             String[] highLightColor, String[] textBolds, float sizeTextBold) {
        sizeTextBold = sizeTextBold > 0 ? sizeTextBold : 1;
        SpannableStringBuilder str = new SpannableStringBuilder(text);

        if (highLightColor != null && highLightColor.length > 0) {
            for (String mstringTemp : highLightColor) {

                if (!(mstringTemp.length() > 0) || !isStringDataValid(mstringTemp)) {
                    continue;
                }

                // Matching is case-sensitive and uses indices in the original text, which line up
                // with the builder because it was created from the same text.
                int i = text.indexOf(mstringTemp);

                while (i >= 0) {// Check if there is an occurrence
                    int start = i, end = start + mstringTemp.length();
                    if (start < 0) {
                        break;
                    }
                    if (end >= 0) {
                        str.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);

                        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), colorRes)), start, end, 0);
                        str.setSpan(new CustomTypefaceSpan(FontHelper.getFontFromResource(R.font.notosans_bold)), start, end, 0);
                        str.setSpan(new RelativeSizeSpan(sizeTextBold), start, end, 0);

                    }

                    // Searching resumes at i + 1, not at end, so overlapping occurrences are also
                    // styled: "aa" in "aaa" matches at 0 and 1.
                    i = text.indexOf(mstringTemp, i + 1);
                }

            }
        }

        // The bold pass runs after the colour pass, so a string in both arrays ends up with two
        // bold and two size spans on the same range.
        if (textBolds != null && textBolds.length > 0) {
            for (String tBold : textBolds) {

                if (!(tBold.length() > 0) || !isStringDataValid(tBold)) {
                    continue;
                }

                int i = text.indexOf(tBold);

                while (i >= 0) {// Check if there is an occurrence
                    int start = i, end = start + tBold.length();
                    if (start < 0) {
                        break;
                    }
                    if (end >= 0) {
                        str.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                        str.setSpan(new RelativeSizeSpan(sizeTextBold), start, end, 0);

                    }

                    i = text.indexOf(tBold, i + 1);
                }

            }
        }
        return str;
    }


    /**
     * Same as the previous overload, except that the highlight font comes from the fontRes
     * argument instead of the fixed bold font.
     */
    public static SpannableStringBuilder makeSectionOfTextBoldAndChangeColor(String text, int colorRes,
                                                                             String[] highLightColor, String[] textBolds, float sizeTextBold, int fontRes) {
        sizeTextBold = sizeTextBold > 0 ? sizeTextBold : 1;
        SpannableStringBuilder str = new SpannableStringBuilder(text);

        if (highLightColor != null && highLightColor.length > 0) {
            for (String mstringTemp : highLightColor) {

                if (!isStringDataValid(mstringTemp) || !(mstringTemp.length() > 0) || !isStringDataValid(mstringTemp)) {
                    continue;
                }

                int i = text.indexOf(mstringTemp);

                while (i >= 0) {// Check if there is an occurrence
                    int start = i, end = start + mstringTemp.length();
                    if (start < 0) {
                        break;
                    }
                    if (end >= 0) {
                        str.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);

                        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), colorRes)), start, end, 0);
                        str.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(MyApplication.getInstance(), fontRes)), start, end, 0);
                        str.setSpan(new RelativeSizeSpan(sizeTextBold), start, end, 0);

                    }

                    i = text.indexOf(mstringTemp, i + 1);
                }

            }
        }

        if (textBolds != null && textBolds.length > 0) {
            for (String tBold : textBolds) {

                if (!isStringDataValid(tBold) || !(tBold.length() > 0) || !isStringDataValid(tBold)) {
                    continue;
                }

                int i = text.indexOf(tBold);

                while (i >= 0) {// Check if there is an occurrence
                    int start = i, end = start + tBold.length();
                    if (start < 0) {
                        break;
                    }
                    if (end >= 0) {
                        str.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                        str.setSpan(new RelativeSizeSpan(sizeTextBold), start, end, 0);

                    }

                    i = text.indexOf(tBold, i + 1);
                }

            }
        }
        return str;
    }

    /**
     * This overload and the next differ only in where fontRes and textBolds sit, so the argument
     * order at the call site picks the overload. This one just forwards.
     */
    public static SpannableStringBuilder makeSectionOfTextBoldAndChangeColor(String text, int colorRes, boolean isBold,
                                                                             String[] highLightColor, String[] textBolds, int fontRes) {
        return makeSectionOfTextBoldAndChangeColor(text, colorRes, isBold, highLightColor, fontRes, textBolds);
    }

    /**
     * Highlights are matched ignoring case and get the colour and font, plus bold only when isBold
     * is set, with no size change. Words in textBolds are matched case-sensitively and only made
     * bold. Blank text returns an empty builder.
     */
    public static SpannableStringBuilder makeSectionOfTextBoldAndChangeColor(String text, int colorRes, boolean isBold,
                                                                             String[] highLightColor, int fontRes, String[] textBolds) {
        if (!isStringDataValid(text)) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder str = new SpannableStringBuilder(text);

        if (highLightColor != null && highLightColor.length > 0) {
            for (String mStringTemp : highLightColor) {

                if (!isStringDataValid(mStringTemp) || !(mStringTemp.length() > 0) || !isStringDataValid(mStringTemp)) {
                    continue;
                }

                // Highlighted words are matched ignoring case
                int i = text.toLowerCase().indexOf(mStringTemp.toLowerCase());

                // Indices come from the lower-cased text and are applied to the original, which
                // relies on lower-casing keeping every character at the same position.
                while (i >= 0) {// Check if there is an occurrence
                    int start = i, end = start + mStringTemp.length();
                    if (start < 0) {
                        break;
                    }
                    if (end >= 0) {
                        if (isBold) {
                            str.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                        }

                        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), colorRes)), start, end, 0);
                        str.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(MyApplication.getInstance(), fontRes)), start, end, 0);

                    }

                    i = text.toLowerCase().indexOf(mStringTemp.toLowerCase(), i + 1);
                }

            }
        }

        if (textBolds != null && textBolds.length > 0) {
            for (String tBold : textBolds) {
                if (!isStringDataValid(tBold) || !(tBold.length() > 0) || !isStringDataValid(tBold)) {
                    continue;
                }
                int i = text.indexOf(tBold);

                while (i >= 0) {// Check if there is an occurrence
                    int start = i, end = start + tBold.length();
                    if (start < 0) {
                        break;
                    }
                    if (end >= 0) {
                        str.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                    }

                    i = text.indexOf(tBold, i + 1);
                }

            }
        }
        return str;
    }

    /**
     * Searches beginText but puts spans on str, so a caller who passes its own builder must make
     * sure beginText's indices match str's content. A null str starts from beginText, and a blank
     * beginText returns a new empty builder, ignoring str.
     */
    public static SpannableStringBuilder makeSectionOfTextBoldAndChangeColor(@Nullable SpannableStringBuilder str,
                                                                             String beginText, int colorRes,
                                                                             boolean isBold, String[] textBolds,
                                                                             int fontRes, float sizeTextBold) {
        if (!isStringDataValid(beginText)) {
            return new SpannableStringBuilder("");
        }
        if (str == null) {
            str = new SpannableStringBuilder(beginText);
        }

        if (textBolds != null && textBolds.length > 0) {
            for (String tBold : textBolds) {
                if (!isStringDataValid(tBold) || !(tBold.length() > 0) || !isStringDataValid(tBold)) {
                    continue;
                }

                // Each matched word gets the colour and font, bold only if isBold, and relative
                // size only if sizeTextBold is positive.
                int i = beginText.indexOf(tBold);

                while (i >= 0) {// Check if there is an occurrence
                    int start = i, end = start + tBold.length();
                    if (start < 0) {
                        break;
                    }
                    if (end >= 0) {
                        if (isBold) {
                            str.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                        }

                        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), colorRes)), start, end, 0);

                        if (sizeTextBold > 0) {
                            // EXCLUSIVE_EXCLUSIVE keeps the size span from growing when text is
                            // later inserted at its edges; the other spans use flag 0.
                            str.setSpan(new RelativeSizeSpan(sizeTextBold), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        str.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(MyApplication.getInstance(), fontRes)), start, end, 0);

                    }

                    i = beginText.indexOf(tBold, i + 1);
                }

            }
        }
        return str;
    }

    /**
     * Same behaviour as the overload above with sizeTextBold and fontRes swapped. The argument
     * types' order picks which one is called, and this one forwards after the same null and blank
     * handling.
     */
    public static SpannableStringBuilder makeSectionOfTextBoldAndChangeColor(@Nullable SpannableStringBuilder str,
                                                                             String beginText, int colorRes,
                                                                             boolean isBold, String[] textBolds,
                                                                             float sizeTextBold, int fontRes) {
        if (!isStringDataValid(beginText)) {
            return new SpannableStringBuilder("");
        }
        if (str == null) {
            str = new SpannableStringBuilder(beginText);
        }

        return makeSectionOfTextBoldAndChangeColor(str, beginText, colorRes, isBold, textBolds, fontRes, sizeTextBold);
    }

    /**
     * Reports only whether the active network claims a connection; it does not test that the
     * internet can actually be reached.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connMgr != null && connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo().isConnected());
    }

    /**
     * Performs blocking network I/O on the calling thread, so it must run off the main thread.
     * NetworkOnMainThreadException is not an IOException and would escape this catch. Returns null
     * on I/O failure or when the data does not decode as an image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Base64.DEFAULT inserts line breaks into the output. The input bitmap is recycled after
     * compressing, so the caller must not draw or reuse it afterwards.
     */
    public static String encodeToBase64(Bitmap image, Bitmap.CompressFormat compressFormat, int quality) {
        String base64 = "";
        try {
            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            image.compress(compressFormat, quality, byteArrayOS);
            image.recycle();
            base64 = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            showLogDebug("encodeToBase64 " + e.getMessage());
        }
        return base64;
    }

    public static Bitmap decodeBase64(String input) {
        try {
            // Invalid Base64 throws and returns null; valid Base64 that is not an image also gives
            // null from decodeByteArray.
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            showLogDebug("decodeBase64 " + e.getMessage());
        }
        return null;
    }

    /**
     * Blank input gives an empty Spanned, never null. On N and later the legacy mode keeps the
     * same parsing as the older one-argument call.
     */
    public static Spanned fromHtml(String html) {
        Spanned result = new SpannableStringBuilder();
        if (isStringDataValid(html)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(html);
            }
        }
        return result;
    }

    /**
     * The blurred pixels are copied back into the given bitmap and that same object is returned,
     * so the input is changed in place. The U8_4 element expects a four-channel 8-bit bitmap such
     * as ARGB_8888.
     */
    public static Bitmap blurBitmap(Bitmap bitmp, float radius) {
        Bitmap out = null;
        if (bitmp == null) return out;
        // Blur the image
        RenderScript rs = RenderScript.create(MyApplication.getInstance());
        Allocation input = Allocation.createFromBitmap(rs, bitmp);
        Type t = input.getType();
        Allocation output = Allocation.createTyped(rs, t);
        // The blur intrinsic accepts radii above 0 and at most 25; values outside that range throw
        // from setRadius.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(bitmp);
        input.destroy();
        output.destroy();
        script.destroy();
        t.destroy();
        // Every RenderScript object created above is destroyed before returning, so repeated calls
        // do not keep native allocations alive.
        rs.destroy();
        return bitmp;
    }

    /**
     * Blank text or a null activity means nothing is shared.
     */
    public static void openShareIntent(Activity activity, String title, String text) {
        // When the text is blank, nothing is shared.
        if (activity == null || !isStringDataValid(text)) {
            return;
        }
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        sharingIntent.setType("text/plain");

        // The package names of every app that can receive the share are collected, but the chooser
        // below is built from the plain intent, so the list does not affect which apps are
        // offered.
        List<String> targetedShareIntents = new ArrayList<String>();
        PackageManager pm = MyApplication.getInstance().getPackageManager();
        List<ResolveInfo> resInfos = pm.queryIntentActivities(sharingIntent, 0);
        if (!resInfos.isEmpty()) {
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                targetedShareIntents.add(packageName);
            }
        }
        activity.startActivity(Intent.createChooser(sharingIntent, "Share with:"));
    }

    /**
     * Unlike copyClipboard, this does not check for a null clipboard service, and it always shows
     * a fixed confirmation toast after copying.
     */
    public static void copyText(String strLabel, String text) {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(strLabel, text);
        clipboard.setPrimaryClip(clip);
        showToast("Đã sao chép !");
    }

    /**
     * Posting to the main looper lets this be called from any thread; blank titles show nothing.
     */
    public static void showToast(final String title) {
        if (isStringDataValid(title)) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast.makeText(MyApplication.getInstance(), title, Toast.LENGTH_LONG).show();
            });
        }
    }

    /**
     * Tries the store app's market scheme first and falls back to the store's web page when no app
     * can handle that scheme. The fallback throws if nothing handles it either.
     */
    public static void openStoreGoogleViewPackage(Activity activity) {
        if (activity == null) {
            return;
        }
        final String appPackageName = MyApplication.getInstance().getPackageName();
        Uri intentUri = Uri.parse("market://details?id=" + appPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Same fallback pattern as openStoreGoogleViewPackage, but for the developer page named by
     * devID, which is inserted into the URI as given.
     */
    public static void openDevIdGoogleStore(Activity activity, String devID) {
        if (activity == null) {
            return;
        }
        Uri intentUri = Uri.parse("market://dev?id=" + devID);
        Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=" + devID)));
        }
    }

    /**
     * Returns false only when both lists are non-null, the same size, and every element compares
     * equal after sorting both. It returns true when either list is null, the sizes differ, or any
     * pair differs. For example, [2,1] and [1,2] return false.
     */
    public static <T> boolean areEqualIgnoringOrder(List<T> oldArr, List<T> newArr, Comparator<? super T> cmp) {
        if (oldArr == null || newArr == null)
            return true;
        if (oldArr.size() != newArr.size())
            return true;

        oldArr = new ArrayList<>(oldArr); // defensive copy to avoid changing the original list while sorting
        newArr = new ArrayList<>(newArr); // defensive copy to avoid changing the original list while sorting
        Collections.sort(oldArr, cmp);
        Collections.sort(newArr, cmp);

        Iterator<T> newIter = newArr.iterator();
        Iterator<T> oldIter = oldArr.iterator();

        // The two lists have the same size at this point, so newIter.next() cannot run out before
        // oldIter.
        while (oldIter.hasNext()) {
            if (cmp.compare(oldIter.next(), newIter.next()) != 0) {
                return true;
            }
        }
        return false;
    }

    /*return image from string link*/
    public static Bitmap getImageBitmapWithScaleDefault(String link) {
        // Blocking network call, so it must run off the main thread. Blank links return null at
        // once.
        if (!isStringDataValid(link)) {
            return null;
        }
        Bitmap bm = null;
        try {
            URL aURL = new URL(link);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            Bitmap b = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (b != null) {
                // The image is forced to 70 by 70 without filtering, so the aspect ratio is not
                // kept. The full-size original is recycled only when a new bitmap was actually
                // created.
                bm = Bitmap.createScaledBitmap(b, 70, 70, false);
                if (bm != b) b.recycle();
            }
        } catch (IOException e) {
            showLogDebug("error:" + e.getMessage());
        }

        return bm;
    }

    /**
     * Changes the JVM default locale and the activity's resource configuration in place. Only
     * resources looked up after the call use the new language.
     */
    public static void updateResourcesLanguage(Activity activity, String strLanguage) {
        if (activity == null) {
            return;
        }
        Locale locale = new Locale(strLanguage);
        // Locale.setDefault changes process-wide behaviour, including the default-locale
        // formatting in getDecimalWith2Digit and getStartAndEndDateOfAWeek.
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.createConfigurationContext(configuration);
        }
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

    }


    /**
     * Internet connectivity
     */

    public boolean isInternetAvailable() {
        // An instance method, unlike the rest of the class, so it needs a CommonUtils object. The
        // DNS lookup blocks the calling thread, and only UnknownHostException is turned into
        // false.
        try {
            InetAddress ipAddr = InetAddress.getByName("www.google.com");

            // getHostName returns the name that was looked up, so any successful resolution gives
            // true.
            return !ipAddr.getHostName().equals("");

        } catch (UnknownHostException e) {
            return false;
        }

    }

    /**
     * The version text is fixed in code rather than read from the package, and generateSignature
     * puts it in email footers.
     */
    public static String getVersionApp() {
        return "1.0.57(58)";
    }


}
