/*
 * Loads configuration strings from the bundled res.dat asset into public fields. The constructor
 * stores the context in the static mContext, which toRandomAccessFile and ReadResDat need, and
 * then runs Parse. Parse reads every record through ReadResDat and matches each "KEY: value"
 * record by key, filling SMSDC, UMG, the billing mode, the SMSC list and three per-name maps.
 */
package com.on5.catomic;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@SuppressLint("NewApi")
public class ResDat {
	private static final String TAG = "ResDat";
	/**
	 * Static, so the most recently constructed ResDat's context is shared by all instances.
	 */
	public static Context mContext;
	
	public enum BillingMode {
		SMS, MARKET, NONE
	}
	
	public String SMSDC = null;
	public String UMG = null;
	public ArrayList<String> SMSC = new ArrayList<String>();
	public HashMap<String, ArrayList<String>> SMS_NUM = new HashMap<String, ArrayList<String>>();
	public HashMap<String, ArrayList<String>> SMS_MSG = new HashMap<String, ArrayList<String>>();
	public HashMap<String, ArrayList<String>> SMS_PR = new HashMap<String, ArrayList<String>>();
	
	private ArrayList<String> resdat;
    private BillingMode mBillingMode = BillingMode.MARKET;
    

    
    public ResDat(Context context)
    {
        mContext = context;

        try {
        	Parse();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public BillingMode getBillingMode()
    {
        return BillingMode.MARKET;
    }
    
    /**
     * Copies the asset into a temp file under the app files dir so it can be read with readUTF.
     * "rwd" writes content through to storage synchronously. The file's name is deleted at once;
     * the open handle keeps its content until it is closed.
     */
    public static RandomAccessFile toRandomAccessFile(InputStream asset) throws IOException {
        final File tmpFile = File.createTempFile("res.dat", "tmp", mContext.getFilesDir());
        RandomAccessFile tmp = new RandomAccessFile(tmpFile, "rwd");
        tmpFile.delete();
        byte[] buf = new byte[2048];
        int x;
        while ((x = asset.read(buf)) != -1)
            tmp.write(buf, 0, x);
        // Rewinds so the first readUTF starts at the beginning of the copied data.
        tmp.seek(0);
        return tmp;
    }

    private static ArrayList<String> ReadResDat() {
		ArrayList<String> result = new ArrayList<String>();

		try {
			// If the asset is missing, the FileNotFoundException is ignored and an empty list is
			// returned, so Parse sets nothing.
			final InputStream ins = mContext.getAssets().open("res.dat");
			final RandomAccessFile file = toRandomAccessFile(ins);
			ins.close();
			try {
				// Each readUTF reads a two-byte length and then that many bytes of modified UTF-8;
				// the loop ends only when EOFException signals the end of the data.
				while (true) {
					result.add(file.readUTF());
				}
			} catch (EOFException eof) {
				file.close();
			}
		} catch (FileNotFoundException fnf) {
			// skip
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	private void Parse() {
        resdat = ReadResDat();

        for (int i = 0; i < resdat.size(); i++) {
            final String currentItem = resdat.get(i);

            // Only the first matching branch runs. For "UMG: abc", UMG becomes "abc"; any text
            // after a second ": " is dropped.
            if (currentItem.startsWith("SMSDC")) {
                SMSDC = currentItem.split(": ")[1];
            } 
            else if (currentItem.startsWith("UMG")) {
                UMG = currentItem.split(": ")[1];
            } 
            else if (currentItem.startsWith("BILLING_MODE")) {
                final String temp = currentItem.split(": ")[1];
                // Values other than SMS or MARKET, in any letter case, leave the mode unchanged.
                if (temp.equalsIgnoreCase("SMS")) {
                	mBillingMode = BillingMode.SMS;
                } else if (temp.equalsIgnoreCase("MARKET")) {
                	mBillingMode = BillingMode.MARKET;
                }
            } 
            else if (currentItem.startsWith("SMSC")) {
                final String[] tempArr = currentItem.split(": ")[1].split("\\|");
                // Unlike the maps, repeated SMSC records append to the same list.
                SMSC.addAll(Arrays.asList(tempArr));
            } 
            else if (currentItem.contains("_SMS_NUM")) {
                final String tempName = currentItem.split(": ")[0];
                final String[] tempArr = currentItem.split(": ")[1].split("\\|");

                // A repeated key replaces its earlier list rather than adding to it. For
                // "A_SMS_NUM: 1|2" the map holds A_SMS_NUM mapped to [1, 2].
                SMS_NUM.put(tempName, new ArrayList<String>());
                SMS_NUM.get(tempName).addAll(Arrays.asList(tempArr));
            } 
            else if (currentItem.contains("_SMS_MSG")) {
                final String tempName = currentItem.split(": ")[0];
                final String[] tempArr = currentItem.split(": ")[1].split("\\|");

                SMS_MSG.put(tempName, new ArrayList<String>());
                SMS_MSG.get(tempName).addAll(Arrays.asList(tempArr));
            } 
            else if (currentItem.contains("_SMS_PR")) {
                final String tempName = currentItem.split(": ")[0];
                final String[] tempArr = currentItem.split(": ")[1].split("\\|");

                SMS_PR.put(tempName, new ArrayList<String>());
                SMS_PR.get(tempName).addAll(Arrays.asList(tempArr));
            }
        }
    }
}
