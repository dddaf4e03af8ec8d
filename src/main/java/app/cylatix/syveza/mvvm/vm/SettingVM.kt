package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.CustomerServiceEntity
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel

/** The settings screen (SettingUI): the customer service whose web page the contact item opens. */
class SettingVM : BaseViewModel() {
    private val repository = UserRepository()
    private val customerService = MutableLiveData<CustomerServiceEntity>()

    fun fetchData() {
        repository.get<CustomerServiceEntity>("api/v1/im/customerService", emptyMap(), CustomerServiceEntity::class.java) {
            if (it.isSuccess) it.data?.let { data -> customerService.value = data }
        }
    }

    /** The last customer service delivered, or null before fetchData has delivered. */
    fun getCustomerService(): CustomerServiceEntity? = customerService.value

    fun observeCustomerService(owner: LifecycleOwner, observer: (CustomerServiceEntity) -> Unit) =
        customerService.observe(owner) { observer(it) }
}
