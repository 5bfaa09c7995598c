/*
 * Shows a fixed list of proverbs in a scrolling list, with favourites placed first. onCreateView
 * inflates the layout and checks each required child view in order. If any is absent it throws,
 * naming that view. Otherwise it builds the binding, reads the saved favourite ids from private
 * preferences, marks and sorts the items, and hands them to ProverbAdapter. The binding exists
 * only between onCreateView and onDestroyView, which clears it.
 */
package tj.yoqub

import tj.yoqub.uzrulessons.R
import app.lessons.ui.ProverbAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import databinding.ListScreenBinding
import androidx.fragment.app.Fragment
import android.os.Bundle
import androidx.viewbinding.ViewBindings

class ProverbsFragment : Fragment() {

    /**
     * Non-null only from a successful onCreateView until onDestroyView, so code outside that
     * window must handle null.
     */
    var binding: ListScreenBinding? = null

    /**
     * Assigned only on the success path of onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ProverbAdapter

    companion object {
        /**
         * A proverb's index in this list is its id, and favourites are stored as those indices in
         * string form. Inserting, removing or reordering entries makes saved ids point at
         * different proverbs.
         */
        @JvmField
        val proverbs = listOf(
            "Век живи - век учись,\nа дураком помрешь.",
            "На чужой каравай – роток не разевай.",
            "Копейка рубль бережет.",
            "Не буди лихо, пока оно тихо.",
            "Друг познается в беде.",
            "Работа дураков любит.",
            "Жизнь прожить — не поле перейти.",
            "Кому война, а кому мать родна.",
            "В тихом омуте черти водятся.",
            "Дуракам закон не писан.",
            "Первый блин - комом.",
            "Двое пашут, а семеро руками машут.",
            "Гусь свинье не товарищ.",
            "И швец, и жнец, и на дуде игрец.",
            "Седина в бороду — бес в ребро.",
            "Пришла беда – отворяй ворота.",
            "Бери в работе умом, а не горбом.",
            "Где родился – там и пригодился.",
            "Сам заварил кашу — сам ее и расхлебывай.",
            "Лучше синица в руках, чем журавль в небе.",
            "Быстро только кошки родятся.",
            "Любишь кататься — люби и саночки возить.",
            "Как аукнется, так и откликнется.",
            "Работа не волк, в лес не убежит.",
            "Чем богаты, тем и рады.",
            "Ворон ворону глаз не выклюет.",
            "Дорога ложка к обеду.",
            "Не учи ученого.",
            "Что у трезвого на уме, то у пьяного на языке.",
            "Кто в лес, кто по дрова.",
            "Паршивая овца все стадо портит.",
            "Готовь сани летом, а телегу зимой.",
            "Не лыком шит.",
            "Было, да сплыло.",
            "Всяк сверчок знай свой шесток.",
            "Глаза боятся, а руки делают.",
            "Голь на выдумку хитра.",
            "Незваный гость – хуже татарина.",
            "Одного поля ягоды.",
            "Сделал дело — гуляй смело.",
            "Семь раз отмерь - один отрежь.",
            "Тише едешь — дальше будешь.",
            "Горбатого могила исправит.",
            "Бог не выдаст — свинья не съест.",
            "Клин клином вышибают.",
            "Пьяному море по колено, а лужа по уши.",
            "Своя рубашка ближе к телу.",
            "Муж да жена — одна сатана.",
            "Нет худа без добра.",
            "Нужда крепче закона.",
            "Ничего на зеркало пенять, коль рожа крива.",
            "Если бы да кабы, да во рту росли грибы.",
            "Конь о четырех ногах, а спотыкается.",
            "Дают — бери, а бьют — беги.",
            "Кто рано встает, тому Бог подает.",
            "Семь пятниц на неделе.",
            "Бумага все терпит.",
            "Из грязи да в князи.",
            "Взялся за гуж — не говори, что не дюж.",
            "На Бога надейся, а сам не плошай.",
            "Что посеешь, то и пожнешь.",
            "Без царя в голове.",
            "Дареному коню в зубы не смотрят.",
            "У семи нянек дитя без глазу.",
            "Кашу маслом не испортишь.",
            "Кто про что, а вшивый про баню.",
            "Не в бровь, а в глаз.",
            "Поспешишь — людей насмешишь.",
            "Язык без костей.",
            "Нет дыма без огня.",
            "Яблоко от яблоньки недалеко падает.",
            "Переливать из пустого в порожнее.",
            "Слово — не воробей, вылетит — не поймаешь.",
            "Волка ноги кормят.",
            "Бешеной собаке семь верст не крюк.",
            "Ласковый теленок двух маток сосет.",
            "С волками жить — по-волчьи выть.",
            "В гостях хорошо, а дома лучше.",
            "Русский медленно запрягает, да быстро едет.",
            "Всяк кулик свое болото хвалит.",
            "Новая метла по-новому метет.",
            "Береги платье снову, а честь смолоду.",
            "Раз на раз не приходится.",
            "На нет и суда нет.",
            "Нашла коса на камень.",
            "Терпенье и труд все перетрут.",
            "Овчинка выделки не стоит.",
            "Обещанного три года ждут.",
            "Мал клоп, да вонюч.",
            "Будешь много знать — скоро состаришься.",
            "Не так страшен черт, как его малюют.",
            "Один в поле не воин.",
            "Правда глаза колет.",
            "У страха глаза велики.",
            "Обещать – дело господское, исполнять – холопское.",
            "Дурная голова ногам покоя не дает.",
            "Мягко стелет, да жестко спать.",
            "Бей своих, чтобы чужие боялись.",
            "Не плюй в колодец — пригодится напиться.",
            "Куй железо, пока горячо."
        )
    }

    /**
     * The declared return type narrows View? to ConstraintLayout?, so the inflated root must be a
     * ConstraintLayout or the cast below fails.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout? {
        // Passing false for attachToRoot leaves attaching the view to the fragment framework,
        // while container still supplies layout params.
        val view = inflater.inflate(R.layout.fragment_proverbs, container, false)

        // Bind the inflated layout, failing if a required child view is missing
        var missingId = R.id.appbar_layout
        // missingId is advanced before each lookup, so the exception names the first view not
        // found. For example, if appbar_layout and frame_ad exist but recycler_view does not,
        // missingId is recycler_view. The app bar and toolbar are only checked for presence and
        // are not stored in the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar_layout) != null) {
            missingId = R.id.frame_ad
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_ad)
            if (frameLayout != null) {
                missingId = R.id.recycler_view
                val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                if (listView != null) {
                    missingId = R.id.toolbar
                    if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                        missingId = R.id.tv_empty
                        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_empty)
                        if (textView != null) {
                            // The binding is created only after all five lookups succeed. Casting
                            // view to ConstraintLayout throws ClassCastException if the layout
                            // root is another type.
                            binding = ListScreenBinding(
                                view as ConstraintLayout,
                                frameLayout,
                                listView,
                                textView
                            )

                            // The adapter receives this same preferences object, so the items
                            // marked here and anything it reads or writes share the "proverbs"
                            // file.
                            val sharedPreferences = requireContext().getSharedPreferences(
                                "proverbs",
                                Context.MODE_PRIVATE
                            )

                            // The elvis fallback covers a null result from the platform call, so
                            // favoriteIds is never null. An empty set marks no item as favourite.
                            val favoriteIds = sharedPreferences.getStringSet(
                                "fav_proverbs_ids",
                                mutableSetOf()
                            ) ?: mutableSetOf()

                            // compareByDescending on a Boolean puts true before false, and
                            // sortedWith is stable, so each group keeps list order. With
                            // favourites {"3","0"}, the order becomes 0, 3, then 1, 2, 4 and
                            // onward.
                            val uiItems = proverbs.mapIndexed { index, text ->
                                ItemProverb(
                                    id = index,
                                    text = text,
                                    isFav = favoriteIds.contains(index.toString())
                                )
                            }.sortedWith(compareByDescending<ItemProverb> { it.isFav })

                            // Both views come from the binding just built, so these casts only
                            // restate their types as nullable.
                            val emptyTextView = binding?.emptyText as TextView?

                            val recyclerView = binding?.recyclerView as RecyclerView?

                            if (uiItems.isEmpty()) {
                                // uiItems is empty only when proverbs is empty. In that case the
                                // empty-state text is shown in place of the list.
                                emptyTextView?.visibility = View.VISIBLE
                                recyclerView?.visibility = View.GONE
                            } else {
                                emptyTextView?.visibility = View.GONE
                                recyclerView?.visibility = View.VISIBLE
                            }

                            // ArrayList copies the sorted items into a mutable list owned by the
                            // adapter, separate from the read-only uiItems.
                            adapter = ProverbAdapter(
                                ArrayList(uiItems),
                                requireContext(),
                                binding!!.root as ConstraintLayout,
                                sharedPreferences
                            )

                            // Tells RecyclerView that changes in adapter content do not change its
                            // own size, so it can skip some layout passes.
                            recyclerView?.setHasFixedSize(true)
                            if (recyclerView != null) {
                                val context = requireContext()
                                // A vertical LinearLayoutManager is required before the list can
                                // show any item.
                                recyclerView.layoutManager = LinearLayoutManager(context)
                            }
                            recyclerView?.adapter = adapter

                            // Returns the same ConstraintLayout held by the binding. The throw
                            // below is reached only when a lookup returned null.
                            return binding?.root as ConstraintLayout?
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing id, making the message
        // identify the view by name rather than by number.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding stops this fragment, which can outlive its view, from holding the
        // destroyed view hierarchy. A new binding is made on the next onCreateView.
        binding = null
    }
}
