/*
 * Shows the ROM files and folders of the current directory as a list and starts games or their
 * detail screen from it. scanRoms lists entries with RomUtils and hands off to RomScanThread
 * behind a progress dialog, while loadGameList does the same through TitleLoadThread. addGames
 * turns entries into row maps keyed GameThumb, GameTitle, GameName and GamePath, refreshGames
 * rebuilds gameItems and signals the handler with message 0, and refreshList binds gameItems to
 * the ListView. selectedPosition is shared by openGameDetail and loadState, which both read the
 * chosen row from gameItems.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;

import com.example.pp.R;
import com.alnofen.util.RomEntry;
import com.alnofen.util.RomUtils;
import com.alnofen.fba.FbaActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements StateCallback; from this screen states can be loaded but never saved.
 */
public class GameListAct extends Activity implements StateCallback {

    private View rootView;
    boolean recursive;
    ProgressDialog progressDialog;
    /**
     * Row maps for the list; index 0 is always the current-folder row added by addGames, so game
     * and folder rows start at index 1.
     */
    ArrayList<HashMap<String, Object>> gameItems;

    String romDir;
    ActivityHelper helper;
    private WindowManager windowManager;
    TextView overlayView;
    /**
     * Row to scroll to after refreshList; when it is out of range the list jumps to its last row.
     */
    int selection;

    /**
     * Lower-cased ROM base name to display title, filled by loadTitleMap and read by addGames when
     * titleMode is 1.
     */
    HashMap<String, String> titleMap;
    private List<String> popupItems;
    private ListView popupList;
    PopupWindow optionsPopup;
    private View popupView;

    /**
     * Row index used by openGameDetail and loadState; it starts at -1, so a row must be chosen
     * before either runs.
     */
    int selectedPosition;
    String adEnabled, adType;

    private android.os.Handler handler;
    private ListView gameList;
    RomEntry[] romEntries;

    boolean initialized;
    boolean loading;

    Button modeButton;
    AdapterView.OnItemClickListener itemClickListener;
    AdapterView.OnItemLongClickListener itemLongClickListener;

    /**
     * The popup and its five-item list are built only on the first call and reused afterwards, but
     * the item click listener is set again on every show.
     */
    void showPopup(View parent) {
        if (optionsPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(
                    R.layout.options_popup, null);
            popupList = (ListView) popupView.findViewById(R.id.optionList);

            popupItems = new ArrayList<String>();
            popupItems.add(getResources().getString(
                    R.string.mode_1));
            popupItems.add(getResources().getString(
                    R.string.mode_2));
            popupItems.add(getResources().getString(
                    R.string.mode_3));
            popupItems.add(getResources().getString(
                    R.string.save_slot));
            popupItems.add(getResources().getString(
                    R.string.pad));

            TextListAdapter adapter = new TextListAdapter(this, popupItems);

            popupList.setAdapter(adapter);
            optionsPopup = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        optionsPopup.setFocusable(true);
        optionsPopup.setOutsideTouchable(true);

        // A background drawable is given so that outside touches can dismiss the popup, which
        // setOutsideTouchable alone does not do on older platform versions.
        optionsPopup.setBackgroundDrawable(new BitmapDrawable());

        optionsPopup.showAsDropDown(parent, 0, 0);

        popupList.setOnItemClickListener(new PopupItemClickListener(this));
    }

    /**
     * Each row maps GameThumb to a bitmap or drawable id, GameTitle and GameName to the two text
     * lines, and GamePath to the file or folder path.
     */
    private void addGames(RomEntry[] entries) {
        HashMap<String, Object> emulatorItem = new HashMap<String, Object>();
        emulatorItem.put("GameThumb", Integer.valueOf(R.drawable.app_icon));
        emulatorItem.put(
                "GameTitle",
                getResources().getString(
                        R.string.current_folder));
        emulatorItem.put("GameName", romDir);
        emulatorItem.put("GamePath", romDir);
        gameItems.add(emulatorItem);

        BitmapFactory.Options iconOptions = null;
        if (entries != null) {
            iconOptions = new BitmapFactory.Options();
            // Icons are treated as 160 dpi and scaled to the screen density, so on a 320 dpi
            // device a 32 px icon decodes at 64 px.
            iconOptions.inTargetDensity = getResources().getDisplayMetrics().densityDpi;
            iconOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT;

            for (RomEntry gameEntry : entries) {
                // Hidden directories are left out; a visible folder's second line shows its entry
                // count, for example "files:12", and stays empty when list() returns null.
                if (gameEntry.file.isDirectory() && !gameEntry.file.isHidden()) {
                    String fullPath = gameEntry.file.getPath();
                    HashMap<String, Object> dirItem = new HashMap<String, Object>();
                    dirItem.put("GameThumb", R.drawable.folder_icon);
                    dirItem.put("GameTitle", SettingsData.getFileName(fullPath));
                    if (gameEntry.file.list() != null)
                        dirItem.put("GameName", "files:"
                                + gameEntry.file.list().length);
                    dirItem.put("GamePath", fullPath);
                    gameItems.add(dirItem);
                } else if (gameEntry.file.isFile()) {
                    String fullPath = gameEntry.file.getPath();
                    long flen = gameEntry.file.length(); // file length
                    String lenStr = "";
                    // Size labels keep one decimal and use strict comparisons: 1572864 bytes gives
                    // "  (1.5 MB)", 2560 gives "  (2.5 KB)" and exactly 1024 gives "  (1024
                    // Bytes)".
                    if (flen > 1024 * 1024) {
                        float n = flen / (float) (1024 * 1024);
                        lenStr = "  (" + Math.round(n * 10f) / 10f + " MB)";
                    } else if (flen > 1024) {
                        float n = flen / 1024f;
                        lenStr = "  (" + Math.round(n * 10f) / 10f + " KB)";
                    } else
                        lenStr = "  (" + flen + " Bytes)";
                    // Non-ROM files are skipped only after their size label has been built, so
                    // they add no row.
                    if (!SettingsData.isRomFile(fullPath)) {
                        continue;
                    }

                    HashMap<String, Object> gameItem = new HashMap<String, Object>();
                    String imgFn = SettingsData.getBaseName(fullPath).toLowerCase();
                    // Icon names start with a letter, so a ROM named "1941" looks for "a1941.ico"
                    // in the icon folder under dataDir.
                    if (Character.isDigit(imgFn.charAt(0)))
                        imgFn = "a" + imgFn;
                    Bitmap img = BitmapFactory.decodeFile(
                            SettingsData.dataDir + "icon/" + imgFn + ".ico", iconOptions);

                    if (img != null) {
                        gameItem.put("GameThumb", img);
                    } else {
                        gameItem.put("GameThumb",
                                R.drawable.game_icon);
                    }

                    String title = null;
                    // In title mode 1 the mapped title is used when one exists; otherwise title
                    // stays null and the fallback below fills both text lines.
                    if (SettingsData.titleMode == 1) {
                        title = titleMap.get(SettingsData.getBaseName(fullPath)
                                .toLowerCase());
                        if (title != null) {
                            gameItem.put("GameTitle", title);
                            gameItem.put("GameName",
                                    SettingsData.getFileName(fullPath) + lenStr);
                        }
                    }

                    if (title == null) {
                        // .fba files show the fixed text "fba game" plus the size as their second
                        // line instead of the file name.
                        if (fullPath.endsWith(".fba")) {
                            gameItem.put("GameTitle",
                                    SettingsData.getBaseName(fullPath));
                            gameItem.put("GameName", "fba game" + lenStr);
                        } else {
                            gameItem.put("GameTitle",
                                    SettingsData.getBaseName(fullPath));
                            gameItem.put("GameName",
                                    SettingsData.getFileName(fullPath) + lenStr);
                        }
                    }
                    gameItem.put("GamePath", fullPath);
                    gameItems.add(gameItem);
                }
            }
        }
    }

    /**
     * Replaces gameItems with a fresh list before filling it, so rows from an earlier scan never
     * carry over.
     */
    void refreshGames(RomEntry[] list) {
        gameItems = new ArrayList<HashMap<String, Object>>();
        if (list == null) {
            handler.sendEmptyMessage(0);
        }

        addGames(list);

        handler.sendEmptyMessage(0);
    }

    // Adds a floating, non-touchable text view on top of the activity window
    private void addOverlayView() {
        overlayView = (TextView) View.inflate(this, R.layout.text_view, null);
        windowManager = getWindowManager();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(overlayView, layoutParams);
    }

    /**
     * Cuts romDir at its last slash: "/sdcard/roms" gives "/sdcard", "/sdcard" gives "/", and a
     * path with no slash is returned unchanged.
     */
    final String getParentPath() {
        int iSep = romDir.lastIndexOf('/');
        String parentPath;
        if (iSep > 0) {
            parentPath = romDir.substring(0, iSep);
        } else if (iSep == 0) {
            parentPath = "/";
        } else {
            parentPath = romDir;
        }
        return parentPath;
    }

    /**
     * The directory listing runs on the calling thread before the progress dialog appears; only
     * the work in RomScanThread runs behind the dialog.
     */
    final void scanRoms() {
        romEntries = RomUtils.listEntries(new File(romDir), recursive);
        progressDialog = ProgressDialog
                .show(GameListAct.this, getResources().getText(
                        R.string.dlg_title_scan), getResources()
                        .getText(R.string.dlg_msg_please_wait), true);
        new RomScanThread(this).start();
    }

    /**
     * Binds the four row keys to the image, title, path and full_path views, with ThumbViewBinder
     * set to bind the GameThumb values.
     */
    final void refreshList() {
        SimpleAdapter gameAdapter = new GameListAdapter(
                GameListAct.this,
                this,
                gameItems,
                R.layout.game_list_item,
                new String[] { "GameThumb", "GameTitle", "GameName", "GamePath" },
                new int[] { R.id.image, R.id.title, R.id.path, R.id.full_path });

        gameAdapter.setViewBinder(new ThumbViewBinder(this));

        gameList.setAdapter(gameAdapter);

        // With one row or fewer, only the current-folder row exists, so the user is told that no
        // game was found.
        if (gameItems.size() <= 1) {
            Toast.makeText(GameListAct.this, R.string.no_game_found,
                    Toast.LENGTH_SHORT).show();
        } else {
            if (selection >= 0 && selection < gameList.getCount()) {
                gameList.setSelection(selection);
            } else if (gameList.getCount() > 0) {
                gameList.setSelection(gameList.getCount() - 1);
            }
        }
    }

    public void showBanner() {

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
        // Banner ads appear only when the "listad" setting read in initAppConnect is the string
        // "true".
        if (adEnabled.equals("true")) {
            AppConnect.getInstance(this).showBannerAd(this, adLayout);
        }
    }

    /**
     * Reads the file as GBK text; for a line such as "sf2,xTitley" the key is "sf2" and the title
     * is "Title", because the character after the comma and the last character are dropped.
     */
    void loadTitleMap(String file) {
        titleMap = new HashMap();
        try {
            FileInputStream fs = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(fs, "GBK");
            BufferedReader breader = new BufferedReader(reader);

            String line = breader.readLine();
            while (line != null) {
                line = line.trim();
                // Each line maps a ROM name to a title; the character after
                // the comma and the last character are skipped.
                int j = line.indexOf(",");
                // A line is kept only when the name is non-empty and at least one title character
                // is left between the two dropped characters.
                if (j > 0 && j + 2 < line.length() - 1) {
                    String filename = line.substring(0, j);
                    String title = line.substring(j + 2, line.length() - 1);
                    titleMap.put(filename, title);
                }
                line = breader.readLine();
            }

            breader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadGameList() {
        progressDialog = ProgressDialog.show(this, getResources().getText(
                R.string.dlg_title_scan), getResources().getText(
                R.string.dlg_msg_please_wait), true);
        new TitleLoadThread(this).start();
    }

    /**
     * The state file path is stateDir plus the full ROM path plus ".dat", for example stateDir +
     * "/sdcard/roms/sf2.zip.dat".
     */
    boolean hasSavedState(String romPath) {

        String fStateName = SettingsData.stateDir + romPath + ".dat";
        File f = new File(fStateName);
        if (f.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false without starting anything when the selected path no longer exists; otherwise
     * it opens GameDetail with startMode 0 and falls back to GameName when the title is empty.
     */
    public boolean openGameDetail() {

        HashMap<String, Object> game = gameItems.get(selectedPosition);
        String romPath = (String) game.get("GamePath");
        File file = new File(romPath);
        if (!file.exists()) {
            return false;
        }
        String romTitle = (String) game.get("GameTitle");
        if (romTitle.equals("")) {
            romTitle = (String) game.get("GameName");
        }

        Intent intent = new Intent();
        intent.setClass(this, GameDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("romPath", romPath);
        bundle.putString("romTitle", romTitle);
        bundle.putInt("startMode", 0);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
        SettingsData.log("RomOpen:" + romPath);

        return true;
    }

    @Override
    public boolean canSaveState(String slotFn) {
        return false;
    }

    void initAppConnect() {
        AppConnect.getInstance("YOUR_WAPS_APP_ID", "gfan", this);

        adEnabled = AppConnect.getInstance(this).getConfig("listad", "false");
        adType = AppConnect.getInstance(this).getConfig("adtype", "0");
    }

    /**
     * Starts the emulator directly with startMode 1 and the chosen state path, using the ROM of
     * the selected row.
     */
    @Override
    public boolean loadState(String state) {
        HashMap<String, Object> game = gameItems.get(selectedPosition);
        String romPath = (String) game.get("GamePath");
        Intent intent = new Intent();
        intent.setClass(this, FbaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("romPath", romPath);
        bundle.putInt("startMode", 1);
        bundle.putString("statePath", state);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
        return true;
    }

    void closeAppConnect() {
        AppConnect.getInstance(this).close();
    }

    /**
     * OptionDialogListener receives the chosen index: 0 open, 1 load state, 2 cancel.
     */
    void showOptionsDialog() {
        OptionDialogListener dialogListener = new OptionDialogListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String[] items = { getResources().getString(
                R.string.open),
                getResources()
                        .getString(R.string.load_state),
                getResources().getString(R.string.cancel) };

        builder.setItems(items, dialogListener);
        AlertDialog ad = builder.create();
        ad.setCanceledOnTouchOutside(true);
        ad.show();

    }

    /**
     * Six save slots; the chosen index is handed to SlotDialogListener and matches the slot labels
     * in onCreate.
     */
    void showSlotDialog() {
        SlotDialogListener dialogListener = new SlotDialogListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String[] items = { getResources().getString(R.string.save_to_1),
                getResources().getString(R.string.save_to_2),
                getResources().getString(R.string.save_to_3),
                getResources().getString(R.string.save_to_4),
                getResources().getString(R.string.save_to_5),
                getResources().getString(R.string.save_to_6) };

        builder.setItems(items, dialogListener);
        AlertDialog ad = builder.create();
        ad.setCanceledOnTouchOutside(true);
        ad.show();

    }

    /**
     * Six pad layouts; the index order matches the padIndex label table in onCreate.
     */
    void showModeDialog() {
        ModeDialogListener dialogListener = new ModeDialogListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String[] items = { getResources().getString(R.string.pad_2),
                getResources().getString(R.string.pad_3),
                getResources().getString(R.string.pad_6),
                getResources().getString(R.string.pad_8),
                getResources().getString(R.string.pad_12),
                getResources().getString(R.string.pad_16) };

        builder.setItems(items, dialogListener);
        AlertDialog ad = builder.create();
        ad.setCanceledOnTouchOutside(true);
        ad.show();

    }

    /**
     * Listeners and the handler are created here, before onCreate runs, so they exist when
     * onCreate attaches them to the list.
     */
    public GameListAct() {
        romDir = null;
        progressDialog = null;
        helper = new ActivityHelper(this);

        selectedPosition = -1;
        adEnabled = "false";
        adType = "0";
        itemClickListener = new GameItemClickListener(this);
        itemLongClickListener = new GameItemLongClickListener(this);
        handler = new UiHandler(this);

    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppController.getInstance().addActivity(this);
        // The window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(this).inflate(R.layout.game_list,
                null);
        setContentView(rootView);

        initAppConnect();

        addOverlayView();

        gameList = (ListView) findViewById(R.id.list);
        gameList.setLongClickable(true);
        gameList.setOnItemClickListener(itemClickListener);
        gameList.setOnItemLongClickListener(itemLongClickListener);
        gameList.setOnScrollListener(new ListScrollListener(this));
        gameList.setOnTouchListener(new ListTouchListener(this));

        // romDir must be loaded before loadGameList starts the title thread; settings are loaded
        // next, so buttonMode below reflects them.
        romDir = SettingsData.loadRomDir(this);
        loadGameList();
        SettingsData.loadSettings(this);

        modeButton = (Button) findViewById(R.id.padButton);
        // Modes 0 to 2 show fixed labels, mode 3 the save slot from slotIndex and mode 4 the pad
        // layout from padIndex; both indices must be 0 to 5.
        if (SettingsData.buttonMode == 0) {
            modeButton.setText(R.string.mode_1);
        } else if (SettingsData.buttonMode == 1) {
            modeButton.setText(R.string.mode_2);
        } else if (SettingsData.buttonMode == 2) {
            modeButton.setText(R.string.mode_3);
        } else if (SettingsData.buttonMode == 3) {
            int slots[] = { R.string.save_to_1, R.string.save_to_2,
                    R.string.save_to_3, R.string.save_to_4, R.string.save_to_5,
                    R.string.save_to_6 };
            int slot = slots[SettingsData.slotIndex];
            modeButton.setText(slot);
        } else if (SettingsData.buttonMode == 4) {
            int modes[] = { R.string.pad_2, R.string.pad_3, R.string.pad_6,
                    R.string.pad_8, R.string.pad_12, R.string.pad_16 };
            int mode = modes[SettingsData.padIndex];
            modeButton.setText(mode);
        }
        modeButton.setOnClickListener(new ModeButtonClickListener(this));

        showBanner();

        com.umeng.update.c.a(false);
        com.umeng.update.c.a(this);

    }

    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.game_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void onDestroy() {
        windowManager.removeView(overlayView);
        closeAppConnect();
        super.onDestroy();
    }

    /**
     * Back opens the options menu instead of finishing, and onKeyUp consumes the matching release
     * too, so leaving goes through the quit item.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openOptionsMenu();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
        case R.id.refreshScan:
            // Each refresh flips recursive before scanning, so successive refreshes alternate
            // between a recursive scan and a single-folder scan.
            recursive = !recursive;
            scanRoms();
            break;

        case R.id.settings:
            Intent intent = new Intent();
            intent.setClass(GameListAct.this, OptionAct.class);
            startActivity(intent);
            break;

        case R.id.about:
            Intent intent2 = new Intent();
            intent2.setClass(GameListAct.this, HelpAct.class);
            startActivity(intent2);
            break;
        case R.id.quitGame:
            // The current folder is saved before the app-wide terminate call, so the next start
            // reopens it.
            SettingsData.saveRomDir(this, romDir);
            AppController.getInstance().onTerminate();
            break;

        default:
            break;
        }
        return true;
    }

    public void onOptionsMenuClosed(Menu menu) {

        super.onOptionsMenuClosed(menu);
    }

    protected void onPause() {

        // Saving romDir on every pause keeps the last folder even when the process is later
        // killed.
        SettingsData.saveRomDir(this, romDir);
        super.onPause();
    }

    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    protected void onResume() {
        super.onResume();
    }

}
