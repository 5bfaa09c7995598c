package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tj.yoqub.ItemCatPhrases
import tj.yoqub.ItemPhrases

/** Holds the phrasebook's lists: the categories screen and the phrases screen observe them. */
class PhrasesViewModel : ViewModel() {
    val categories = MutableLiveData<List<ItemCatPhrases>>()
    val phrases = MutableLiveData<List<ItemPhrases>>()
}
