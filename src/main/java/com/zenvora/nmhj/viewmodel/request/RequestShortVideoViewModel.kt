/*
 * Fetches the theater's drama data through NetworkApi.service, each query posting into a private
 * MutableLiveData that a same-named accessor hands out. Most loaders post the reply on success and
 * null on failure. Two differ: loadDramaRecords ignores failures and null replies, and
 * saveDramaRecord posts true or false. Holders can be shared. requestWatchRecord and loadPageData
 * both write watchRecord, so watchRecordResult shows whichever reply arrived last. The carousel
 * and top-card loads call one page endpoint but keep separate holders, so their results stay
 * apart.
 */
package com.zenvora.nmhj.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.zenvora.nmhj.data.model.bean.SearchPageConfigBean
import com.zenvora.nmhj.data.model.bean.ShortVideoBugListBean
import com.zenvora.nmhj.data.model.bean.ShortVideoClassfiyDirectoryBean
import com.zenvora.nmhj.data.model.bean.ShortVideoListBean
import com.zenvora.nmhj.data.model.bean.ShortVideoWatchRecordBean
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The theater's dramas: categories, drama pages, the top card, the daily free drama, watch records and searches. */
class RequestShortVideoViewModel : BaseViewModel() {
    private val classifyDirectory = MutableLiveData<ShortVideoClassfiyDirectoryBean?>()
    private val searchConfig = MutableLiveData<SearchPageConfigBean?>()
    private val watchRecord = MutableLiveData<ShortVideoWatchRecordBean?>()
    private val carouselDrama = MutableLiveData<ShortVideoListBean?>()
    private val freeDrama = MutableLiveData<ShortVideoListBean?>()
    private val topCardDrama = MutableLiveData<ShortVideoListBean?>()
    /**
     * Non-null type: only non-null replies are posted here.
     */
    private val dramaRecords = MutableLiveData<ShortVideoWatchRecordBean>()
    private val recentWatch = MutableLiveData<ShortVideoWatchRecordBean?>()
    private val dramaRecordById = MutableLiveData<ShortVideoWatchRecordBean?>()
    private val saveDramaRecord = MutableLiveData<Boolean?>()
    private val rankDramas = MutableLiveData<ShortVideoListBean?>()
    private val searchDramas = MutableLiveData<ShortVideoListBean?>()
    private val dramaDetail = MutableLiveData<ShortVideoListBean?>()

    /**
     * Each accessor returns the MutableLiveData itself, not a read-only view.
     */
    fun classifyDirectoryResult() = classifyDirectory
    fun searchConfigResult() = searchConfig
    fun watchRecordResult() = watchRecord
    fun carouselDramaResult() = carouselDrama
    fun freeDramaResult() = freeDrama
    fun topCardDramaResult() = topCardDrama
    fun dramaRecordsResult() = dramaRecords
    fun recentWatchResult() = recentWatch
    fun dramaRecordByIdResult() = dramaRecordById
    fun saveDramaRecordResult() = saveDramaRecord
    fun rankResult() = rankDramas
    fun searchResult() = searchDramas
    fun dramaDetailResult() = dramaDetail

    private val purchasedList = MutableLiveData<ShortVideoBugListBean?>()

    fun purchasedListResult() = purchasedList

    /** The dramas the user bought one by one. */
    fun requestPurchasedList() {
        // null on failure and also for a successful call with no body.
        NetworkApi.service.purchasedList().request({ purchasedList.value = it }, { purchasedList.value = null })
    }

    /** The user's record of one drama, as watchRecordResult. */
    fun requestWatchRecord(shortVideoId: String) {
        // Same endpoint as loadDramaRecordById, but the reply lands in watchRecord, not
        // dramaRecordById.
        NetworkApi.service.dramaRecordById(shortVideoId).request({ watchRecord.value = it }, { watchRecord.value = null })
    }

    fun loadClassifyData() {
        NetworkApi.service.dramaClassify().request({ classifyDirectory.value = it }, { classifyDirectory.value = null })
    }

    fun loadSearchData() {
        NetworkApi.service.searchPageConfig().request({ searchConfig.value = it }, { searchConfig.value = null })
    }

    /** The user's watch records, the latest first. */
    fun loadPageData() {
        // Asks for page 1 with 20 rows; there is no paging parameter, so later pages can't be
        // reached from here.
        NetworkApi.service.watchRecords(1, 20).request({ watchRecord.value = it }, { watchRecord.value = null })
    }

    fun loadRecentWatch() {
        // The same request as loadPageData, kept in recentWatch so the recent strip and the
        // records page don't overwrite each other.
        NetworkApi.service.watchRecords(1, 20).request({ recentWatch.value = it }, { recentWatch.value = null })
    }

    fun loadCarouselDramas(page: Int, size: Int, groupId: Int) {
        // Same endpoint and arguments as loadTopCardDrama; only the holder differs.
        NetworkApi.service.dramaPage(page, size, groupId).request({ carouselDrama.value = it }, { carouselDrama.value = null })
    }

    fun loadTopCardDrama(page: Int, size: Int, groupId: Int) {
        NetworkApi.service.dramaPage(page, size, groupId).request({ topCardDrama.value = it }, { topCardDrama.value = null })
    }

    /** A page of a category's dramas with their counts; a failed page is not posted. */
    fun loadDramaRecords(page: Int, size: Int, groupId: Int) {
        // A failed call or null reply leaves the previous page posted. Observers therefore can't
        // tell a failure from a page that did not change.
        NetworkApi.service.dramaRecords(page, size, groupId).request({ it?.let { data -> dramaRecords.value = data } }, {})
    }

    fun loadDramaRecordById(shortDramaId: String) {
        NetworkApi.service.dramaRecordById(shortDramaId).request({ dramaRecordById.value = it }, { dramaRecordById.value = null })
    }

    fun loadFreeDrama() {
        NetworkApi.service.freeDrama().request({ freeDrama.value = it }, { freeDrama.value = null })
    }

    /** Hot rank (type 1) or total rank (type 2). */
    fun loadRank(type: Int) {
        // The type goes to the backend as given; both ranks share rankDramas, so the last reply
        // wins.
        NetworkApi.service.dramaRank(type).request({ rankDramas.value = it }, { rankDramas.value = null })
    }

    fun search(word: String) {
        // Each search replaces the last result, and a failed one clears it to null.
        NetworkApi.service.searchDrama(word).request({ searchDramas.value = it }, { searchDramas.value = null })
    }

    /** A drama with its episodes. */
    fun loadDramaDetail(shortDramaId: Long) {
        // Takes the id as a Long, while dramaRecordById and requestWatchRecord take it as a
        // String.
        NetworkApi.service.dramaDetail(shortDramaId).request({ dramaDetail.value = it }, { dramaDetail.value = null })
    }

    /** Saves that the user watched [current] of the drama; flag 1 also counts a chase. */
    fun saveDramaRecord(
        shortDramaId: Long, title: String, coverImage: String, status: Int, total: Int, current: Int,
        type: String, desc: String, scriptName: String, scriptAuthor: String, flag: Int,
    ) {
        // Every save sends the drama's full metadata along with the episode watched. It posts true
        // on success whatever the reply and false on failure.
        NetworkApi.service.saveDramaRecord(shortDramaId, title, coverImage, status, total, current, type, desc, scriptName, scriptAuthor, flag)
            .request({ saveDramaRecord.value = true }, { saveDramaRecord.value = false })
    }
}
