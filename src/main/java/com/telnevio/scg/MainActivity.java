/*
 * Picture quiz for one module. The lines of the module's text.txt asset are words, and three image
 * buttons show pictures for three of them. The word at the correct button's index is displayed and
 * spoken, and the player taps the matching picture. A wrong tap turns that button red and plays an
 * error sound. A right tap turns it green and plays a cheer with a GIF, and after a background
 * delay the next question is drawn. Word, picture and sound share one zero-based index, recently
 * used indices are kept out of new questions, and an interstitial ad appears on every fifteenth
 * question.
 */
package com.telnevio.scg;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.iambedant.text.OutlineTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends Activity implements View.OnClickListener {
    //declare compenents
    public GifImageView gifview ;
    public ImageButton IbtnSpeak;
    public ImageView imgbtn1;
    public ImageView imgbtn2;
    public ImageView imgbtn3;
    public OutlineTextView textView;
    public int m_correctBtn;                            //save correct btn number 0 or 1 or 2 => randomly
    public ArrayList<String>  m_wordsList=new ArrayList<>();    //save all words in the file this exp in text
    public ArrayList<ImageView>  m_btnList=new ArrayList<>();  //save all btns in fo= easy access

    public MediaPlayer player;                 //for playing sound effect
    /**
     * Word index of the correct answer: line m_QNO of text.txt, pics/p<m_QNO>.jpg and
     * sounds/s<m_QNO>.mp3 under the module folder all belong to it.
     */
    public int m_QNO=0;                                  //Question number in the current Q
    /**
     * Newest index first. isAvailable keeps it at no more than 12 entries; 20 is only the starting
     * capacity.
     */
    public ArrayList<Integer>  m_lasNo=new ArrayList<>(20);  //store the last n numbers

    /**
     * Replaced in onCreate by the "mod" extra, and it prefixes every module asset path this
     * activity opens.
     */
    String moduleName ="1-Xubnaha jirka";

    /**
     * Counts the questions shown; an ad is shown each time it reaches a multiple of 15.
     */
    int showads=0;
 private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        //set the main content view
        super.setContentView(R.layout.activity_main);
        // getExtras() must not be null here, so this activity has to be started with the "mod"
        // extra, as HomeActivity does.
        moduleName =this.getIntent().getExtras().getString("mod");
       // Words must be loaded before getnextQuestion, because getRndName passes the list size to
       // nextInt, which throws IllegalArgumentException for an empty list.
       InitWordList(moduleName+"/text.txt");
        //init compenents  is funtion
        initView();
        //init leaning
        getnextQuestion();

        // The GIF stays hidden until a correct answer; only getnextQuestionAfterCelebration shows
        // it.
        gifview = findViewById(R.id.gifView);
        gifview.setVisibility(View.INVISIBLE);

        // The getnextQuestion call above leaves showads at 1, so it does not reach the ad before
        // this line creates it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgbtn1) {//imgbtn1
            // The green background is set after the celebration starts; the delayed next question
            // resets every button to bbg.
            if(m_correctBtn==0) {         //=== correct btn
                getnextQuestionAfterCelebration();         //show the next question
                imgbtn1.setBackground(getDrawable(R.drawable.gbg));
            }
            else {                                     //=== wrong btn
                imgbtn1.setBackground(getDrawable(R.drawable.rbg));
                playAssetSound("x.mp3");
            }
        } else if (v.getId() == R.id.imgbtn2) {//imgbtn2
            if(m_correctBtn==1) {
                getnextQuestionAfterCelebration();             //show the next question
                imgbtn2.setBackground(getDrawable(R.drawable.gbg));
            }
            else {
                imgbtn2.setBackground(getDrawable(R.drawable.rbg));
                playAssetSound( "x.mp3");
            }
        } else if (v.getId() == R.id.imgbtn3) {//imgbtn3
            if(m_correctBtn==2) {
                getnextQuestionAfterCelebration();             //show the next question
                imgbtn3.setBackground(getDrawable(R.drawable.gbg));
            }
            else {
                imgbtn3.setBackground(getDrawable(R.drawable.rbg));
                playAssetSound( "x.mp3");
            }
        }
        else if (v.getId() == R.id.IbtnSpeak) {//speek btn
            // Replays the current question's word sound, using the index chosen in
            // getnextQuestion.
            playAssetSound(moduleName + "/sounds/s" + m_QNO + ".mp3");
        }
    }
    public void getnextQuestion(){
        try {
            // Sleeps on the calling thread, which is the UI thread both from onCreate and from
            // onPostExecute, so the screen stalls 300 ms before the new question appears.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
//      created class object from Random
        Random randomGenerator = new Random();

//       get randomly correctBtn number
        m_correctBtn=randomGenerator.nextInt(3);                  //the number of buttons
         // i is the position in m_btnList, so the button at m_correctBtn supplies m_QNO. For
         // example, m_correctBtn 2 with indices 4, 9, 17 gives m_QNO 17.
         int i=0;
        //random the btn name
        for(ImageView btn : m_btnList){
           int rname =getRndName();
            if(m_correctBtn==i){m_QNO=rname;}      //set the correct btn name
            // getBitmapFromAsset turns "p"+rname into moduleName/pics/p<rname>.jpg.
            btn.setImageBitmap(getBitmapFromAsset("p"+rname));     //setBitmapFromAsset rndName
            btn.setBackground(getDrawable(R.drawable.bbg));
            i++;
        }
        //read sound file corresponding picture
        playAssetSound(moduleName + "/sounds/s"+m_QNO+".mp3");
        //print text
        imgbtn1.setClickable(true);imgbtn2.setClickable(true);imgbtn3.setClickable(true);
        // Line m_QNO of text.txt is the word shown for the correct picture.
        textView.setText(m_wordsList.get(m_QNO));
        showads++;
        // showads reaches 15, 30, 45 on the 15th, 30th and 45th question, and each time the loaded
        // ad is shown and the next one requested.
        if (showads % 15 == 0) {

            mInterstitialAd.show();
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }



    public void getnextQuestionAfterCelebration() {

        // The buttons stay disabled through the 2.1 s celebration so extra taps can't count, and
        // getnextQuestion re-enables them.
        imgbtn1.setClickable(false);imgbtn2.setClickable(false);imgbtn3.setClickable(false);
        try {

            playAssetSound("cheering1.wav");
            gifview.setVisibility(View.VISIBLE);
           // The wait runs off the UI thread so the GIF can animate, and the next question is
           // drawn when it ends.
           new LongOperation().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * doInBackground only sleeps on a worker thread. onPostExecute then runs on the UI thread,
     * where it may touch views.
     */
    public final class LongOperation extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                Thread.sleep(2100);
            } catch (InterruptedException e) {

            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

            gifview.setVisibility(View.INVISIBLE);
            getnextQuestion();
        }

    }
    /**
     * Draws random indices until isAvailable accepts one, recursing once per rejection. The word
     * list needs more than 11 lines so that some index always lies outside the remembered ones.
     */
    public int getRndName(){
        //      created class object from Random
        Random random = new Random();
        //       get randomly Q
        int rnd = random.nextInt(m_wordsList.size()); //return from 0 to n-1
        if  ( isAvailable(rnd))  {
            return (rnd);
        }else{
            return  getRndName();
        }
    }

    //true if the number is available but false is not

    public boolean isAvailable(int m_rndn) {
        /**this method checks if the number was not used among
         *the recently chosen numbers
         */

        Log.d("position", "m_lasNo>>>" + m_lasNo.toString());

        // remove(11) drops the oldest entry once the list has 12. On shorter lists it throws
        // IndexOutOfBoundsException, which is caught. It runs on every call, accepted or not, so
        // at the check the list holds at most 11 indices, and a newly accepted index differs from
        // each of the last 11 accepted.
        try {
//do not repeat last n num
            m_lasNo.remove(11);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Accepted indices go to the front, so position 11 holds the oldest of twelve.
        if (m_lasNo.indexOf(m_rndn) == -1) {
            m_lasNo.add(0, m_rndn);
            return true;
        }

        return false;
    }

    //read bitmap images
    public Bitmap getBitmapFromAsset(String strName)
    {
        AssetManager assetManager = getAssets();
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            // For example, module folder M and strName p3 open M/pics/p3.jpg.
            istr = assetManager.open(moduleName+"/pics/" + strName+".jpg");

            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            // missing picture: return null
        }

        return bitmap;
    }

    private void playAssetSound(String path) {
        try {
            // The asset is opened before the old player is touched, so a missing file leaves the
            // current sound playing and only shows the exception's message in a toast.
            AssetFileDescriptor afd = getAssets().openFd(path);
            // The previous player is released before a new one is created for this sound.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The offset and length select the asset's bytes within the shared descriptor, and the
            // descriptor is closed once the player has its data source.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare() is synchronous, so playback begins as soon as loading finishes.
            player.prepare();
            player.start();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    public void play(View view) {
        // Players made here get a completion listener that releases them. Players from
        // playAssetSound have none and live until replaced or stopped.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayer();
                }
            });
        }
        // Replays the current sound from its start.
        player.seekTo(0);
        player.start();
    }

    public void pause(View view) {
        if (player != null) {
            player.pause();
        }
    }

    public void stop(View view) {
        // Releases the sound before the screen closes.
        stopPlayer();
        this.finish();
    }

    /**
     * Setting player to null makes playAssetSound and play create a fresh player rather than reuse
     * a released one.
     */
    private void stopPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sound is released whenever the screen leaves view; the next question or speak tap
        // creates a new player.
        stopPlayer();
    }
    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // init components from the layout
        imgbtn1 = findViewById(R.id.imgbtn1);
        imgbtn1.setOnClickListener(this);
        imgbtn2 = findViewById(R.id.imgbtn2);
        imgbtn2.setOnClickListener(this);
        imgbtn3 = findViewById(R.id.imgbtn3);
        imgbtn3.setOnClickListener(this);
        IbtnSpeak = findViewById(R.id.IbtnSpeak);
        IbtnSpeak.setOnClickListener(this);
        textView =  findViewById(R.id.textView);

        // The add order fixes positions 0, 1, 2 to imgbtn1, imgbtn2, imgbtn3, matching the
        // m_correctBtn checks in onClick.
        m_btnList.add(imgbtn1);
        m_btnList.add(imgbtn2);
        m_btnList.add(imgbtn3);
    }

    /**
     * Each line, empty ones included, becomes one word whose list position is its shared picture
     * and sound index. On a read error the words read so far are kept.
     */
    public void InitWordList(String strFile){
        String str="";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(getAssets().open(strFile)));
            while (true) {
                if ((str = reader.readLine()) == null) break;

                //load the text file into the list
                m_wordsList.add(str);
            }
        } catch (IOException e) {
            //log the exception
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    //log the exception

                    e.printStackTrace();
                }
            }
        }
    }


}
