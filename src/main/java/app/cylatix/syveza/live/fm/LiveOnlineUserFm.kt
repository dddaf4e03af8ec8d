/*
 * Shows a paged list of the users online in the current live room, with pull-to-refresh and
 * load-more. Both gestures go through loadRankList, which asks rankVm for a page starting at an
 * offset and records that offset in currentCount. The rankVm observer reads currentCount when the
 * result arrives and passes whether it is zero to adapter.setItems. Because the observer and
 * loadRankList both use the lateinit adapter, initView must assign it before either one runs.
 */
package app.cylatix.syveza.live.fm

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BaseBindingFragment
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.live.dialog.LiveUserInfoDialog
import app.cylatix.syveza.live.entity.LiveOnlineUserEntity
import app.cylatix.syveza.live.vm.LiveRankVM
import app.cylatix.syveza.live.vm.LiveVM
import app.alsavik.tr.R
import widget.SpaceDecorationBuilder as ItemDecorationBuilder
import com.syveza.app.databinding.AdapterItemLiveOnlineUserBinding
import com.syveza.app.databinding.FmLiveOnlineUserBinding
import com.example.common.base.ui.BaseUI
import live.rank.LiveOnlineUserAdapter
import w7.BaseBindingAdapter

class LiveOnlineUserFm : BaseBindingFragment<FmLiveOnlineUserBinding>() {
    /**
     * Offset of the page most recently requested; the observer reads it to decide how results are
     * applied.
     */
    private var currentCount = 0

    private val liveVm by activityViewModels<LiveVM>()
    private val rankVm by viewModels<LiveRankVM>()

    private lateinit var adapter: LiveOnlineUserAdapter

    private fun loadRankList(reload: Boolean = true) {
        // A reload starts at 0; load-more uses the adapter's current item count, so with 20 items
        // loaded the next request starts at 20, and null items count as 0.
        currentCount = if (reload) 0 else adapter.getItems()?.size ?: 0

        rankVm.requestRank(liveVm.getRoomId().toString(), currentCount)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Only a BaseUI host gets rankVm bound; any other activity skips this step.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).bindViewModel(rankVm)
        }

        // Failed results are ignored. If a refresh and a load-more overlap, currentCount holds the
        // offset of whichever request was made last.
        rankVm.observe(this) {
            if (it.isSuccess()) {
                (it.`data` as ListResponse<LiveOnlineUserEntity>?)?.list?.toList()
                    .let { data -> adapter.setItems(data, currentCount == 0) }
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        binding.smartRefreshLayout.setOnRefreshListener {
            // The spinner is dismissed at once rather than when the response arrives.
            it.finishRefresh()
            loadRankList()
        }

        binding.smartRefreshLayout.setOnLoadMoreListener {
            it.finishLoadMore()
            loadRankList(false)
        }

        adapter = LiveOnlineUserAdapter()
            .addHeaderView(layoutInflater.inflate(R.layout.eu, null)) as LiveOnlineUserAdapter
        adapter.setOnItemClickListener(object :
            BaseBindingAdapter.BindingClickListener<AdapterItemLiveOnlineUserBinding, LiveOnlineUserEntity> {
            override fun onItemClick(
                view: View,
                data: LiveOnlineUserEntity,
                position: Int,
                binding: AdapterItemLiveOnlineUserBinding
            ) {
                val dialog = LiveUserInfoDialog().withUserId(data.user.id.toString())
                // Using childFragmentManager ties the dialog to this fragment.
                dialog.showDialog(childFragmentManager)
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ItemDecorationBuilder().build(10f, 10f))
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The first page is requested here, when the fragment is lazily shown, not in initView.
        loadRankList()
    }
}
