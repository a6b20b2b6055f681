/*
 * Reads the drama to play from the intent and asks the view model for its detail. Playback starts
 * only when that detail arrives, after the first info entry has been copied onto the DJXDrama that
 * every later step reads. play() handles every episode change: the previous and next buttons, the
 * end of an ExoPlayer item and the card's completion callback all call it with drama.index ± 1. It
 * then picks the URL player or the Pangle card from the info's shortSource. Each play saves a
 * record; a successful save is forwarded to the app-wide watched-drama event, and the player and
 * card follow the activity's pause, resume and destroy.
 */
package com.zenvora.nmhj.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXElement
import com.bytedance.sdk.djx.IDJXWidgetFactory
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaCardListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaCardParams
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.data.model.bean.ShortDramaInfoVOListBean
import com.zenvora.nmhj.viewmodel.request.RequestShortVideoViewModel

/**
 * Plays a drama's episodes from the episode given (extra "drama", the drama as JSON; or "shortId", from episode 1):
 * its own episode URLs through ExoPlayer, else through the Pangle drama card. Each episode played is saved to the
 * user's watch records; going back returns RESULT_OK.
 */
open class ShortVideoDetailActivity : AppCompatActivity() {
    private val shortVideoViewModel: RequestShortVideoViewModel by viewModels()
    /**
     * Holds the episode cursor (index) and the title and total shown on screen; it starts empty,
     * is filled from the extras, then from the loaded detail.
     */
    private var drama = DJXDrama()
    /**
     * First entry of the loaded detail; while it is null (before the answer, or on an empty list)
     * play() always goes to the card.
     */
    private var info: ShortDramaInfoVOListBean? = null
    /**
     * Created on the first URL episode and reused for every later one; null until then, so the
     * lifecycle calls below use safe calls.
     */
    private var player: ExoPlayer? = null
    private var card: IDJXElement? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_short_video_detail)
        // Only set when the "drama" extra is present; otherwise the empty DJXDrama keeps its
        // defaults.
        intent.getStringExtra("drama")?.let { drama = Gson().fromJson(it, DJXDrama::class.java) }
        // "shortId" wins over the id inside the JSON when both extras are given.
        if (intent.hasExtra("shortId")) drama.id = intent.getLongExtra("shortId", 0L)
        // An index of 0 or below (e.g. from the empty default) becomes episode 1.
        if (drama.index < 1) drama.index = 1
        // Set before any playback, so the result holds however the activity finishes.
        setResult(Activity.RESULT_OK)
        findViewById<View>(R.id.btn_detail_back).setOnClickListener { finish() }
        // Out-of-range neighbours are dropped by play()'s bound check, e.g. previous on episode 1
        // asks for 0 and does nothing.
        findViewById<View>(R.id.btn_detail_previous).setOnClickListener { play(drama.index - 1) }
        findViewById<View>(R.id.btn_detail_next).setOnClickListener { play(drama.index + 1) }
        // Saves the current episode with flag 1; the episode being played does not change.
        findViewById<View>(R.id.btn_detail_chase).setOnClickListener { saveRecord(1) }
        // The first playback waits for this answer; with no info the drama keeps the fields from
        // the extras.
        shortVideoViewModel.dramaDetailResult().observe(this) { detail ->
            info = detail?.shortDramaInfoVOList?.firstOrNull()
            info?.let {
                drama.title = it.shortDramaTitle
                drama.total = it.shortDramaTotal
                drama.coverImage = it.shortDramaCoverImage
                drama.status = it.shortDramaStatus
                drama.desc = it.shortDramaDesc
                drama.type = it.shortDramaType
                drama.scriptAuthor = it.shortDramaScriptAuthor
                drama.scriptName = it.shortDramaScriptName
            }
            // Starts from the index taken from the extras, not from episode 1.
            play(drama.index)
        }
        shortVideoViewModel.saveDramaRecordResult().observe(this) { saved ->
            if (saved == true) appViewModel().watchedDramaIdEvent().value = drama.id
        }
        // Issued after both observers are registered, so the answer is handled by the code above.
        shortVideoViewModel.loadDramaDetail(drama.id)
    }

    /** Plays episode [index] (1 to the drama's total) and saves it to the watch records. */
    private fun play(index: Int) {
        // A total of 0 means the count is unknown and only the lower bound applies; with a total
        // of 20, index 21 returns here and the state stays unchanged.
        if (index < 1 || (drama.total > 0 && index > drama.total)) return
        drama.index = index
        findViewById<TextView>(R.id.tv_detail_title).text = drama.title
        findViewById<TextView>(R.id.tv_detail_episode).text = getString(R.string.theater_episode, index, drama.total)
        val urls = info?.dramaUrlList
        if (info?.shortSource == 2 && !urls.isNullOrEmpty()) {
            // A short URL list is clamped to its last entry: with 10 URLs, episode 12 reads index
            // 9.
            playUrl(urls[(index - 1).coerceAtMost(urls.size - 1)])
        } else {
            playCard()
        }
        // Every episode change is recorded with flag 0, including the automatic advance at the end
        // of an episode.
        saveRecord(0)
    }

    private fun playUrl(url: String) {
        val playerView = findViewById<PlayerView>(R.id.detail_player_view)
        playerView.visibility = View.VISIBLE
        // The player and its listener are built once; later calls only swap the media item.
        val exo = player ?: ExoPlayer.Builder(this).build().also { exo ->
            player = exo
            playerView.player = exo
            exo.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    // Auto-advances; on the last episode play() rejects index total + 1, so
                    // playback stops there.
                    if (state == Player.STATE_ENDED) play(drama.index + 1)
                }
            })
        }
        exo.setMediaItem(MediaItem.fromUri(url))
        exo.prepare()
        exo.playWhenReady = true
    }

    private fun playCard() {
        // The previous card is destroyed before a new one is requested, so only one card is alive.
        card?.destroy()
        val params = DJXWidgetDramaCardParams.obtain().autoPlay(true).muteDefault(false)
            .listener(object : IDJXDramaCardListener() {
                override fun onDJXVideoCompletion(map: Map<String, Any>?) {
                    play(drama.index + 1)
                }
            })
        // The drama id is narrowed to Int for the SDK; the episode index is not among the params
        // passed here.
        DJXSdk.factory().loadDramaCard(params, drama.id.toInt(), object : IDJXWidgetFactory.Callback {
            override fun onSuccess(element: IDJXElement?) {
                card = element
                val frame = findViewById<FrameLayout>(R.id.fl_detail_card)
                // Clears any earlier card view so the new one replaces it instead of stacking.
                frame.removeAllViews()
                element?.view?.let { frame.addView(it) }
            }

            override fun onError(code: Int, msg: String?) {
                // The SDK's error text replaces the episode label.
                findViewById<TextView>(R.id.tv_detail_episode).text = msg
            }
        })
    }

    /** Saves the episode reached; flag 1 also adds the drama to the user's chased dramas. */
    private fun saveRecord(flag: Int) {
        // Null text fields are sent as empty strings.
        shortVideoViewModel.saveDramaRecord(
            drama.id, drama.title.orEmpty(), drama.coverImage.orEmpty(), drama.status, drama.total, drama.index,
            drama.type.orEmpty(), drama.desc.orEmpty(), drama.scriptName.orEmpty(), drama.scriptAuthor.orEmpty(), flag,
        )
    }

    override fun onPause() {
        super.onPause()
        // Either of these may be null, depending on which playback path has run.
        player?.pause()
        card?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
        card?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases whichever of the two playback objects was created.
        player?.release()
        card?.destroy()
    }
}
