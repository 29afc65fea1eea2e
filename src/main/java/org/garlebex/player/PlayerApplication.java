/*
 * Sets up the application process and unpacks bundled asset folders onto external storage.
 * attachBaseContext runs JLibrary.InitEntry first. onCreate then stores the first instance in the
 * shared static appContext, initializes the analytics, billing and media managers, and last copies
 * the "Downloaded" asset tree through releaseAssets. releaseAssets walks the asset tree
 * recursively and hands each file to writeFile, which creates the parent folder with
 * checkFolderExists. copyAssets is a second recursive copier that leaves existing target files
 * alone, and copyScene copies the first level of the "scene" assets.
 */
package org.garlebex.player;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.garlebex.umeng.UmengEvent;
import org.garlebex.util.IOUtils;
import org.garlebex.vms.billing.VMSBillingManager;
import org.garlebex.vms.media.VMSMediaManager;

public class PlayerApplication extends MultiDexApplication {
    public static final String PLAYER_TAG = "ROID_PLAYER";

    /**
     * Set by the first onCreate and kept after that; it is null until onCreate runs.
     */
    public static Context appContext;

    private static void checkFolderExists(String path){
        File folder = new File(path);
        if (!folder.exists() || (folder.exists() && !folder.isDirectory())) folder.mkdirs();
    }

   /**
    * AssetManager.list returns names for a folder and an empty array for a plain file, which is
    * how the two branches are told apart. A folder is rebuilt as newPath plus its last path
    * segment, e.g. oldPath "a/b" with newPath "/d" gives "/d/b". Any exception is printed and ends
    * this call.
    */
   public static void copyAssets(Context context, String oldPath, String newPath) {
       try {
           String fileNames[] = context.getAssets().list(oldPath);//获取assets目录下的所有文件及目录名
           if (fileNames.length > 0) {//如果是目录
               File file = new File(newPath + File.separator + oldPath.substring(oldPath.lastIndexOf('/') + 1));
               if (!file.exists()){
                   file.mkdirs();//如果文件夹不存在，则创建
               }
               for (String fileName : fileNames) {
                   // Children are copied into the folder just made, so the asset tree is rebuilt
                   // under newPath with its full relative path.
                   copyAssets(context, oldPath + File.separator + fileName, file.getPath());
               }
           } else {//如果是文件
               try (InputStream is = context.getAssets().open(oldPath)) {
                   byte[] buffer = new byte[1024];
                   File file = new File(newPath + File.separator + oldPath.substring(oldPath.lastIndexOf('/'), oldPath.length()));
                   // Existing files are left untouched, so a second run overwrites nothing.
                   if(!file.exists()){
                       file.createNewFile();
                       try (FileOutputStream fos = new FileOutputStream(file)) {
                           int byteCount = 0;
                           while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                               fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                           }
                           fos.flush();//刷新缓冲区
                       }
                   }
               }
           }
       } catch (Exception e) {
           e.printStackTrace();

       }
   }
    // 拷贝默认场景文件到 getExternalFilesDir 目录
    private void copyScene() {
        File appFolder = getExternalFilesDir(null);
        File sceneFolder = new File(appFolder, "scene/");
        sceneFolder.mkdir();

        try {
            AssetManager assetManager = getResources().getAssets();

            // Only the first level of "scene/" is listed, so nested folders are not descended
            // into; each entry goes to a file of the same name under sceneFolder.
            String[] fileList = assetManager.list("scene/");
            if (fileList.length > 0) {
                for (String filename : fileList) {
                    File sceneFile = new File(sceneFolder, filename);

                    IOUtils.assetToFile(this, "scene/" + filename, sceneFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies an asset file or folder to dest and keeps its relative path, e.g. source "Downloaded"
     * with dest "/x/files/" writes asset "Downloaded/a.png" to "/x/files/Downloaded/a.png".
     * Trailing slashes are trimmed first so joins with File.separator do not double them; an empty
     * dest returns at once.
     */
    public static void releaseAssets(Context context, String source, String dest) {
        if(TextUtils.isEmpty(dest)) return;
        if(dest.endsWith("/")){
            dest = dest.substring(0, dest.length() - 1);
        }
        // An empty, null or "/" source becomes "", which AssetManager.list reads as the asset
        // root, so the whole tree is released.
        if(TextUtils.isEmpty(source) || source.equals("/")){
            source = "";
        }else if(source.endsWith("/")){
            source = source.substring(0, source.length() - 1);
        }
        AssetManager assetManager = context.getAssets();  //获得assets资源管理器
        try {
            String[] ls = assetManager.list(source);//获得assets文件夹下的所有文件和文件夹的名称(仅限于文件夹下一级)，用字符串数组表示
            if (ls.length > 0) { //如果是文件目录
                for (String s : ls) {
                    String realPath = TextUtils.isEmpty(source)?s:source + File.separator + s;
                    String[] temp = assetManager.list(realPath);//temp数组为一个新目录，有这条语句为循环准备
                    // A child that lists entries is a folder: its target folder is made, and the
                    // recursion keeps the same dest because realPath already holds the full
                    // relative path.
                    if (!TextUtils.isEmpty(realPath) && temp.length > 0) {
                        String curDirectory = dest + File.separator + realPath;
                        checkFolderExists(curDirectory);
                        releaseAssets(context, realPath, dest); //如果目录的一级如果有文件夹，则使用递归原理，递归读取文件和文件夹
                    } else { //如果目录下是文件
                        InputStream is = assetManager.open(realPath); //获得assets目录下文件的输入流
                        writeFile(dest + File.separator + realPath, is); //开始将assets中的文件写入机器存储器中
                    }
                }
            } else { //如果是文件
                InputStream is = assetManager.open(source); //获得assets目录下文件的输入流
                writeFile(dest + File.separator + source, is); //开始将assets中的文件写入机器存储器中
            }
        } catch (Exception e) { //捕获异常
            // Any failure, including an IOException passed up from writeFile, ends only this
            // call's loop; a caller higher in the recursion goes on with its next entry.
            e.printStackTrace();
        }
    }

    /**
     * Streams is into path and truncates any existing file. It returns false only when the output
     * cannot be opened; other IOExceptions from reading or writing are thrown to the caller.
     */
    private static boolean writeFile(String path, InputStream is) throws IOException {
        boolean isWritten = true;
        checkFolderExists(new File(path).getParent());
        // Both streams are closed on every path, is too when the output cannot be opened.
        try (is; OutputStream os = new FileOutputStream(path)) {//创建一个文件输出流
            int len;
            byte[] buffer = new byte[4112];
            while ((len = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                os.write(buffer, 0, len);//将读取的输入流写入到输出流
            }
            os.flush();//刷新缓冲区
        } catch (FileNotFoundException e) {//捕获异常
            e.printStackTrace();
            isWritten = false;
        }
        return isWritten;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.d(PLAYER_TAG, "PlayerApplication -> attachBaseContext");
        try {
            JLibrary.InitEntry(base);
        }catch (Exception e){
            Log.d(PLAYER_TAG, "PlayerApplication -> attachBaseContext InitEntry: " + e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(PLAYER_TAG, "PlayerApplication -> onCreate");
        // Only the first onCreate fills appContext, and the managers below receive that instance
        // as the Application, while VMSMediaManager is given this.
        if (appContext == null) {
            Log.d(PLAYER_TAG, "PlayerApplication -> normal created");
            appContext = this;
        } else {
            Log.d(PLAYER_TAG, "PlayerApplication -> broken created");
        }
        Application application = (Application) appContext;
        UmengEvent.initApplication(application);
        VMSBillingManager.initContext(application);
        VMSMediaManager.initContext(this);

        String destDir = getExternalFilesDir(null).getAbsolutePath();
        releaseAssets(this, "Downloaded", destDir);
    }
}
