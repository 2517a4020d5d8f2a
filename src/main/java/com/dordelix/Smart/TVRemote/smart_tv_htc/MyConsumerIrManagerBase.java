package com.dordelix.Smart.TVRemote.smart_tv_htc;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

@TargetApi(19)
public class MyConsumerIrManagerBase extends ConsumerIrManagerCompat {
	private final ConsumerIrManager mCIR;

	public MyConsumerIrManagerBase(Context context) {
		super(context);
		mCIR =  (ConsumerIrManager)context.getSystemService(Context.CONSUMER_IR_SERVICE);
	}

    /**
     * Turns a Pronto hex string into decimal form, with the carrier frequency in Hz first and a
     * trailing comma. For example "0000,006D,0022,0002,0157,00AC" gives "38028,343,172,". A comma,
     * spaces or both separate the words. With fewer than four fields or a non-hex value, the input is
     * returned unchanged.
     */
    public static String hex2dec(String irrData) {
        try {
            ArrayList<String> irArrayList = new ArrayList<String>(Arrays.asList(irrData.trim().split("[,\\s]+")));
            irArrayList.remove(0);  // remove type of ir signal info (eg: 0000 or  0001)
            // 0001 -pronto
            double onceTime =0.241246;  // once cycle time is : (1/4145146Hz) (4145146 Hz from phone)
            int dec = Integer.parseInt(irArrayList.remove(0),16);  // frequency word of the pronto code
            irArrayList.remove(0);  // number of the first IR group pronto
            irArrayList.remove(0);  // number of the second IR group pronto

            for(int i=0; i< irArrayList.size(); i++)
                irArrayList.set(i,Integer.toString(Integer.parseInt(irArrayList.get(i),16)));
            // 1000000 / (0.241246 * 0x6D = 109) = 38028. A frequency word of 0 divides by zero in
            // double, and the cast turns the result into Integer.MAX_VALUE.
            irArrayList.add(0, Integer.toString((int)( (double)(1000000) /( ((double)onceTime)*((double)dec))))); // carrier frequency goes first
            String irDecData = "";
            for(String irItem : irArrayList)
                irDecData += irItem + ",";
            return irDecData;
        } catch (Exception e) {
            e.printStackTrace();
            return irrData;
        }
    }

	@Override
	public void start() {
		Log.w("MyConsumerIrManagerBase", "start() is not available on this device");
	}

	/**
	 * Does nothing when the device has no consumer IR service.
	 */
	@Override
	public void transmit(int carrierFrequency,int[] pattern) {
		if (mCIR!=null)
			mCIR.transmit(carrierFrequency, pattern);
	}
}
