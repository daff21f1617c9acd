/*
 * Holds the asset manager and the absolute path of external storage, with a file separator
 * appended so names can be joined straight onto it.
 */
package com.jaltanix.Maayakkattam.platform;

import android.content.res.AssetManager;
import android.os.Environment;

import com.jaltanix.Maayakkattam.engine.Storage;

import java.io.File;

public class FileStorage implements Storage
{
    AssetManager assets;
    String rootPath;

    public FileStorage (AssetManager assets)
    {
        this.assets = assets;
        this.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
