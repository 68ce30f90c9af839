/*
 * Stores workout state changes and GPS points as CSV files under the app's external files
 * directory, and reads them back. Each write first calls createFileAndColName, which writes a
 * header row only when the file does not yet exist. Then appendFileData adds one comma-joined row
 * ending in CRLF. Reads go through getFileData, which drops the header. GPS points go to one file
 * per minute of the given timestamp. State changes go to a single sport.csv, whose rows
 * getSportDataTime pairs into intervals until deleteSportData removes the file.
 */
package com.valneza.herobyfit.util.csv;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;
import com.valneza.herobyfit.util.LogUtil;
import com.valneza.herobyfit.util.TimeUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description : 运动数据保存
 */
public class CsvUtil {
    private static final String DIRECTORY_SPORT = "csv";
    private static final String DIRECTORY_GPS = "gps";
    private static final String[] GPS_COLNAMES = new String[]{"latitude", "longitude"};
    private static final String[] SPORT_COLNAMES = new String[]{"time", "status"};

    /**
     * 创建文件和列名
     */
    private static File createFileAndColName(String parent, String fileName, String[] colnames) {
        // If a directory exists at this path, isFile is false and creating the PrintWriter fails,
        // so the method returns null.
        File file = new File(parent, fileName);
        if (!file.isFile()) {
            // 以utf8的编码格式进行写操作
            try {
                // Creating the writer creates the file. It is reached only when no file exists
                // yet, so existing rows are never truncated.
                PrintWriter printWriter = new PrintWriter(file, "utf8");//防止乱码
                StringBuffer title = new StringBuffer();
                // For example, {"time","status"} becomes "time,status\r\n".
                for (int i = 0; i < colnames.length; i++) {
                    if (i < colnames.length - 1) {
                        title.append(colnames[i] + ",");
                    } else {
                        title.append(colnames[i] + "\r\n");
                    }
                }

                printWriter.print(title.toString());
                printWriter.flush();
                printWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }

    /**
     * 向文件中追加数据
     */
    private static boolean appendFileData(File file, List<Object> data) {
        String encoding = "utf8";
        BufferedWriter bufferedWriter;
        try {
            // Append mode keeps earlier rows. The writer is opened and closed on every call, so
            // each row is flushed as it is written.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), encoding), 1024);
            StringBuffer stringBuffer = new StringBuffer();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (i < size - 1) {
                    // Values are joined using their toString forms without quoting, so [120, 1]
                    // becomes "120,1\r\n".
                    stringBuffer.append(data.get(i) + ",");
                } else {
                    stringBuffer.append(data.get(i) + "\r\n");
                }
            }
            bufferedWriter.write(stringBuffer.toString());
            bufferedWriter.flush();
            bufferedWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 获取文件数据
     */
    private static List<String> getFileData(String parent, String fileName) {
        // Plain concatenation, so parent must end with a separator, as every caller here ensures
        // by adding File.separator.
        String filePath = parent + fileName;
        //得到指定路径文件的BufferedReader对象
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(filePath));
            String line;
            List<String> datas = new ArrayList<>();

            int lineNum = 0;
            // readLine strips the CRLF that appendFileData writes.
            while ((line = br.readLine()) != null) {
                if (lineNum > 0) {//去掉第一行
                    datas.add(line);
                }
                lineNum++;
            }
            // An empty list means the file holds only the header. The null return below, reached
            // after finally closes the reader, means the file was missing or unreadable.
            return datas;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 保存地理位置数据
     *
     * @param context context
     * @param time    时间戳，用于生成文件名
     * @param latLng  经纬度
     */
    public static void saveGpsData(Context context, long time, LatLng latLng) {
        // getExternalFilesDir can return null when external storage is unavailable, and getPath
        // then throws.
        String parent = context.getExternalFilesDir(DIRECTORY_GPS).getPath() + File.separator;
        // The name follows the yyyy-MM-dd-HH-mm pattern, so all points saved within the same
        // minute share one file. getGpsData must be given a time in that same minute to find them.
        String fileName = String.format("%s.csv", TimeUtil.formatTime(time, "yyyy-MM-dd-HH-mm"));
        File file = createFileAndColName(parent, fileName, GPS_COLNAMES);
        if (file != null && file.isFile()) {
            // Latitude is written first, matching GPS_COLNAMES and the parse order in getGpsData.
            List<Object> list = Arrays.asList(latLng.latitude, latLng.longitude);
            appendFileData(file, list);
        }
    }

    /**
     * 取出地理位置数据
     *
     * @param time 时间戳，用于生成文件名
     * @return list
     */
    public static List<LatLng> getGpsData(Context context, long time) {
        String parent = context.getExternalFilesDir(DIRECTORY_GPS).getPath() + File.separator;
        String fileName = String.format("%s.csv", TimeUtil.formatTime(time, "yyyy-MM-dd-HH-mm"));
        // A missing file gives null here, which this method turns into an empty list.
        List<String> items = getFileData(parent, fileName);
        List<LatLng> latLngList = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (String item : items) {
                LogUtil.i("获取GPS数据,item = " + item);
                String[] latLngStr = item.split(",");
                // A row with fewer than two fields or non-numeric text throws, and nothing in this
                // method catches the exception.
                latLngList.add(new LatLng(Double.parseDouble(latLngStr[0]), Double.parseDouble(latLngStr[1])));
            }
        }
        return latLngList;
    }

    /**
     * 保存运动数据
     *
     * @param status 运动状态
     */
    public static void saveSportData(Context context, int status) {
        String parent = context.getExternalFilesDir(DIRECTORY_SPORT).getPath() + File.separator;
        String fileName = "sport.csv";
        LogUtil.i("保存运动数据,parent = " + parent + ",fileName = " + fileName);
        File file = createFileAndColName(parent, fileName, SPORT_COLNAMES);
        if (file != null && file.isFile()) {
            // SportData(status) supplies the timestamp. getSportDataTime subtracts it from
            // currentTimeMillis()/1000, so the total is meaningful only if the timestamp is in
            // seconds.
            SportData sportData = new SportData(status);
            List<Object> list = Arrays.asList(sportData.getTimeStamp(), sportData.getStatus());
            appendFileData(file, list);
        }
    }

    /**
     * 获取运动数据
     *
     * @return List<SportData>
     */
    private static List<SportData> getSportDatas(Context context) {
        String parent = context.getExternalFilesDir(DIRECTORY_SPORT).getPath() + File.separator;
        String fileName = "sport.csv";
        List<String> items = getFileData(parent, fileName);
        List<SportData> sportDatas = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (String item : items) {
                LogUtil.i("获取运动数据,item = " + item);
                // Column 0 is the timestamp and column 1 is the status, the order saveSportData
                // writes them in.
                String[] itemStr = item.split(",");
                sportDatas.add(new SportData(Long.parseLong(itemStr[0]), Integer.parseInt(itemStr[1])));
            }
        }
        return sportDatas;
    }

    /**
     * 获取sport csv中的运动时长
     */
    public static int getSportDataTime(Context context) {
        // Status values are never examined. Only row order decides which rows pair up.
        int sportTime = 0;
        List<SportData> sportDatas = getSportDatas(context);
        if (sportDatas != null && sportDatas.size() > 0) {
            int size = sportDatas.size();
            for (int i = 0; i < size; i++) {
                // Rows 0-1, 2-3 and so on form intervals: timestamps 100, 160 and 400 give 60 from
                // the first pair.
                if (i > 0 && i % 2 == 1) {//相邻两条记录成对计算时长
                    // The compound assignment narrows the long difference to int implicitly.
                    sportTime += (sportDatas.get(i).getTimeStamp() - sportDatas.get(i - 1).getTimeStamp());
                }
                // With an odd count the last row has no partner, so its interval runs until now.
                // Continuing the example with now = 430, the total is 60 + 30 = 90.
                if (i == size - 1 && size % 2 == 1) {//奇数次 最后一次时间 和当前时间
                    sportTime += System.currentTimeMillis() / 1000 - sportDatas.get(i).getTimeStamp();
                }
            }
        }
        LogUtil.i("获取运动数据时长，sportTime = " + sportTime);
        return sportTime;
    }

    /**
     * 删除sport数据，重置所有数据
     */
    public static void deleteSportData(Context context) {
        String parent = context.getExternalFilesDir(DIRECTORY_SPORT).getPath() + File.separator;
        String fileName = "sport.csv";
        File file = new File(parent, fileName);
        if (file.isFile()) {
            // The delete result is ignored. The next saveSportData recreates the file with a fresh
            // header.
            file.delete();
        }
        LogUtil.i("删除运动数据");
    }

}
