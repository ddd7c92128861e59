/*
 * Binds each onboarding page's title, subtitle and Lottie animation, and plays each page's
 * animation at most once. animatedPages records which positions have played, and holders maps
 * positions to their currently bound holders so playPageAnimation can reach a page's view. Binding
 * adds entries to holders and recycling removes them.
 */
package com.telrifen.cjsbds.identify.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrifen.cjsbds.databinding.ItemOnboardingPageBinding

class OnboardingAdapter(
    private val pages: List<OnboardingPage>
) : RecyclerView.Adapter<OnboardingAdapter.PageViewHolder>() {

    private val animatedPages = mutableSetOf<Int>()
    private val holders = mutableMapOf<Int, PageViewHolder>()

    class PageViewHolder(
        val binding: ItemOnboardingPageBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // This replaces any earlier holder for the position, so the map always points at the most
        // recently bound view.
        holders[position] = holder

        val page = pages[position]
        val hasPlayed = animatedPages.contains(position)
        val b = holder.binding

        b.tvTitle.setText(page.titleRes)
        b.tvSubtitle.setText(page.subtitleRes)

        val name = page.lottieName
        if (!name.isNullOrEmpty()) {
            // Use the preloaded composition when ready, otherwise load it from assets.
            val composition = OnboardingLottiePreloader.compositions[name]
            if (composition != null) {
                b.lottieAnimationView.setComposition(composition)
            } else {
                b.lottieAnimationView.setAnimation(name)
            }
            // 关键逻辑：滑回已播放的页，静止在最后一帧，不重新播放
            if (!hasPlayed) {
                // A page that has not played yet is reset to its first frame, so playPageAnimation
                // runs it from the start.
                b.lottieAnimationView.progress = 0f
            }
        }
    }

    override fun onViewRecycled(holder: PageViewHolder) {
        // Entries are compared by identity, and every entry that points at the recycled holder is
        // removed, so a later play request cannot drive a view that has been rebound.
        val it = holders.iterator()
        while (it.hasNext()) {
            if (it.next().value === holder) {
                it.remove()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemOnboardingPageBinding.inflate(
            inflater,
            parent,
            false
        )
        return PageViewHolder(binding)
    }

    override fun getItemCount() = pages.size

    fun playPageAnimation(position: Int) {
        // The position is marked as played before the holder lookup, so a request that arrives
        // while the page is unbound still counts, and later requests return early.
        if (!animatedPages.add(position)) return
        holders[position]?.let { holder ->
            val b = holder.binding
            b.lottieAnimationView.progress = 0f
            b.lottieAnimationView.playAnimation()
        }
    }
}
