package com.vivo.minigamecenter.search.presenter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.vivo.game.os.R
import com.vivo.minigamecenter.search.GameSearchPresenter

/**
 * The search bar: typing asks for associated games, an empty box goes back to the hot page, the
 * search key or button searches the typed word, the default word shows as the hint, and back goes
 * to the page's back handling.
 */
class GameSearchHeaderPresenter(context: Context, header: View, private val mPresenter: GameSearchPresenter) : TextWatcher {

    val softInputManager: InputMethodManager? = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    private val mInput: EditText = header.findViewById(R.id.game_search_input)
    private var mSettingText = false

    init {
        header.findViewById<View>(R.id.game_search_back).setOnClickListener { mPresenter.backPressed() }
        header.findViewById<View>(R.id.game_search_button).setOnClickListener { searchGame(mInput.text.toString(), SOURCE_INPUT) }
        mInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchGame(mInput.text.toString(), SOURCE_INPUT)
                true
            } else false
        }
        mInput.addTextChangedListener(this)
    }

    private fun setInputText(text: String) {
        mSettingText = true
        mInput.setText(text)
        mInput.setSelection(text.length)
        mSettingText = false
    }

    fun clearInputText() {
        setInputText("")
    }

    /** An empty word searches nothing and keeps nothing, as the page's presenter does. */
    fun searchGame(searchWord: String, sourceType: Int) {
        val word = searchWord.trim()
        if (word.isEmpty()) {
            return
        }
        setInputText(word)
        softInputManager?.hideSoftInputFromWindow(mInput.windowToken, 0)
        mPresenter.addHistoryWord(word)
        mPresenter.getSearchResult(word, 1)
    }

    fun showHotSearchWord(hotWord: String?) {
        mInput.hint = hotWord
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (mSettingText) {
            return
        }
        val word = s?.toString()?.trim() ?: ""
        if (word.isEmpty()) {
            mPresenter.getAssociateResult(word)
            mPresenter.selectShowMode(0)
        } else {
            mPresenter.getAssociateResult(word)
        }
    }

    companion object {
        const val SOURCE_INPUT = 1
    }
}
