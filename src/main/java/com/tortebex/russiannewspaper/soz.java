package com.tortebex.russiannewspaper;

import android.os.StrictMode;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

//ÖZEL BİRÇOK FONKSİYON
public class soz {
    // Turkey's time, a fixed GMT+3 offset: the hour and the dates of the front pages are read in it.
    private static final TimeZone TR_TIME_ZONE = TimeZone.getTimeZone("GMT+3");


    //DOĞRU GAZETE İÇİN LINK OLUŞTURMA
    public static String eng(String gazeteAdi, String data){
        // Builds the front-page image URL for the newspaper named gazeteAdi; data, when not empty, is
        // appended directly as the query suffix.
        String imgPath;
        if (gazeteAdi.contentEquals("Birgün")){
            imgPath="http://www.f5haber.com/gazete-mansetleri/files/birgun.jpg?dt=15.19.2017";
        }
        else if (gazeteAdi.contentEquals("Amk Spor")){
            imgPath="http://www.f5haber.com/gazete-mansetleri/files/amk.jpg?dt=15.19.2017";
        }
        else {
            // Only this name gets a hyphen; every other name has its spaces removed by
            // changeImageString.
            if (gazeteAdi.contentEquals("Yeni Çağ")){
                gazeteAdi = gazeteAdi.replace("Yeni Çağ", "Yeni-Çağ");
            }
                gazeteAdi = changeImageString(gazeteAdi);
                if(data.contentEquals("")){
                    // Before 08:00 in GMT+3 the date of the previous day is used, because the
                    // current day's page may not be published yet.
                    if(getTrHour()>=8){
                        imgPath = "http://www.haberler.com/gazete-resimleri/" + gazeteAdi + "-gazetesi/bugun.jpg?" + today();
                    }
                    else{
                        imgPath = "http://www.haberler.com/gazete-resimleri/" + gazeteAdi + "-gazetesi/bugun.jpg?" + yesterday();
                    }
                }
                else {
                    imgPath = "http://www.haberler.com/gazete-resimleri/" + gazeteAdi + "-gazetesi/bugun.jpg" + data;
                }
        }
        return imgPath;
    }
    public static String changeImageString(String soz){
        // Turkish letters are mapped to ASCII before the lowercase conversion, so 'İ' does not
        // turn into an 'i' followed by a combining dot; for example "Yeni-Çağ" becomes "yeni-cag".
        soz=soz.replace('ö','o').replace('ü','u')
                .replace('ğ','g').replace('ş','s')
                .replace('ı','i').replace('ç','c')
                .replace('Ö','O').replace('Ü','U')
                .replace('Ğ','G').replace('Ş','S')
                .replace('İ','i').replace('I','i')
                .replace('Ç','C').replaceAll("\\s","")
                .toLowerCase();
        return soz;
    }
    //DOĞRU GAZETE İÇİN LINK OLUŞTURMA
    //HABERLER.COM GAZETELERİ DOĞRU LİNK BULMA
    public static String haberler(){ try {
        //NETWORK ON MAİN THREAD HATASI İÇİN
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        //NETWORK ON MAİN THREAD HATASI İÇİN
        String gazeteImage;
        try {
            Document doc = Jsoup.connect("http://www.haberler.com/aksam-gazetesi/").get();
            // Takes the content of the tenth meta tag; if the page has fewer meta tags, an
            // IndexOutOfBoundsException is caught by the outer RuntimeException handler, which
            // returns "".
            String gazeteLink = doc.getElementsByTag("meta").get(9).attr("content");
            // split takes a regex; here "?" makes the 'g' optional, so this split also matches
            // "_t.jp" with no 'g' after it.
            String[] linkParts = gazeteLink.split("_t.jpg?");
            if(!gazeteLink.contains("_t.jpg?")){
                if(getTrHour()>=8){
                    gazeteImage="?" + today();
                }
                else{
                    gazeteImage="?" + yesterday();
                }
            }
            else {
                // The text after the marker begins right after "?", so the "?" is not included,
                // unlike the date branches, which start with it.
                gazeteImage = linkParts[1];
            }
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
            gazeteImage = "";
        }
        return gazeteImage;
    }
        catch (RuntimeException e){e.printStackTrace();}
        return "";
    }
    private static String yesterday() {
        // Uses GMT+3, like getTrHour; the month is not zero-padded, so 5 March 2017 gives
        // "2017_3_05".
        final DateFormat dateFormat = new SimpleDateFormat("yyyy_M_dd");
        dateFormat.setTimeZone(TR_TIME_ZONE);
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }
    private static String today() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_M_dd");
        sdf.setTimeZone(TR_TIME_ZONE);
        return sdf.format(dt);
    }

    private static int getTrHour(){
        SimpleDateFormat sd= new SimpleDateFormat("HH");
        // Returns the hour as 0 to 23 in a fixed GMT+3 offset, with no daylight saving.
        sd.setTimeZone(TR_TIME_ZONE);
        Date date = new Date();
        return Integer.parseInt(sd.format(date));
    }
    //HABERLER.COM GAZETELERİ DOĞRU LİNK BULMA
}
//ÖZEL BİRÇOK FONKSİYON
