/*
 * Chooses the API host for the app and saves it. It does this in two ways: by running a weighted
 * endpoint selector in the background, and by making one-off selections on demand. Configuration
 * comes from a JSON file downloaded into app storage, picked by language region, or from a
 * built-in JSON when no such file exists. loadEndpointConfig parses that JSON, and
 * setEndpointJsonBean turns its launch list into hosts, a weight map, a default endpoint and a
 * refresh schedule. Observers of the running selector and the resetHostname variants both save the
 * chosen endpoint through ApiUrlBuilder. Startup and switch events are reported to the server and
 * to EventLogger unless debug is set.
 */
package app.cylatix.syveza.endpoint

import android.os.Bundle
import config.ApiUrlBuilder
import app.cylatix.syveza.endpoint.metric.EndpointMetric
import app.cylatix.syveza.endpoint.metric.EventMetrics
import app.cylatix.syveza.endpoint.selection.Result
import app.cylatix.syveza.endpoint.selection.WeightedEndpointSelection
import app.cylatix.syveza.endpoint.selection.okhttp.FastOkHttpWeightedEndpointSelection
import app.cylatix.syveza.endpoint.selector.SmartEndpointSelectorConfig
import app.cylatix.syveza.endpoint.selector.SmartWeightedEndpointSelector
import app.cylatix.syveza.entity.AppEventEntity
import app.cylatix.syveza.entity.EndpointJsonBean
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.repository.CommonRepository
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil2
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.FileIOUtils
import com.syveza.app.mvp.application.MyApplication
import java.io.File
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.EventLogger

/**
 * Calls should come in this order: loadEndpointConfig (or setEndpointJsonBean), then
 * startSmartEndpointSelector, then shutdownSmartEndpointSelector. Replacing the config after start
 * builds a new selector object, so the one already running is no longer reachable for shutdown.
 */
class SmartWeightEndpointSelectorLauncher {

    /**
     * When true, automatic selection and all reporting are skipped, and on-demand selection uses
     * debugHosts instead of any configured list.
     */
    private var debug = false
    private val TAG = SmartWeightEndpointSelectorLauncher::class.java.simpleName


    /**
     * The last Result produced by either selectAndApplyEndpoint overload, overwritten on every
     * on-demand selection.
     */
    private var endpoint: Result? = null
    companion object {
        //自动重试上报
        const val REPORT_EVENT_AUTO_STARTUP_RETRY = "auto_startup_retry"
        //用户重试上报
        const val REPORT_EVENT_USER_STARTUP_RETRY = "user_startup_retry"
        /**
         * The same name is used for the remote file and the local copy in filesDir, so a download
         * simply replaces what loadEndpointConfig reads.
         */
        const val IND_FILE_NAME = "endpoints-ind.json"
        const val DEFAULT_FILE_NAME = "endpoints-default.json"


        /**
         * Built-in config used when no downloaded IND file exists. This class reads only shcedule
         * (in seconds), default_endpoints and luanch_endpoints from it; running_endpoints is
         * parsed into the bean but not used here.
         */
        const val indEndpointJson =
            "{\n" +
                    "    \"shcedule\": 60,\n" +
                    "    \"default_endpoints\": \"https://node3.example/\",\n" +
                    "    \"luanch_endpoints\":\n" +
                    "    [\n" +
                    "        {\n" +
                    "            \"host\": \"https://node1.example/\",\n" +
                    "            \"weight\": 10\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"host\": \"https://node2.example\",\n" +
                    "            \"weight\": 9\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"host\": \"https://node3.example/\",\n" +
                    "            \"weight\": 10\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"host\": \"https://node5.example/\",\n" +
                    "            \"weight\": 10\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"host\": \"https://node6.example/\",\n" +
                    "            \"weight\": 10\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"host\": \"https://node7.example/\",\n" +
                    "            \"weight\": 0\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"host\": \"https://203.0.113.2/\",\n" +
                    "            \"weight\": 0\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"running_endpoints\":\n" +
                    "    [\n" +
                    "        {\n" +
                    "            \"host\": \"https://node1.example/\",\n" +
                    "            \"weight\": 10\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"host\": \"https://node3.example/\",\n" +
                    "            \"weight\": 10\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"host\": \"https://node2.example\",\n" +
                    "            \"weight\": 9\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"host\": \"https://node5.example/\",\n" +
                    "            \"weight\": 10\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"host\": \"https://node6.example/\",\n" +
                    "            \"weight\": 10\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"host\": \"https://node7.example/\",\n" +
                    "            \"weight\": 0\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"host\": \"https://203.0.113.2/\",\n" +
                    "            \"weight\": 0\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}"

        /**
         * Built-in config used when no downloaded default file exists. Its launch list gives the
         * weight map, so for example node3 gets weight 10 and each address entry gets 0.
         */
        const val defaultEndpointJson = "{\n" +
                "    \"default_endpoints\": \"https://node1.example/\",\n" +
                "    \"shcedule\": 60, \n" +
                "    \"luanch_endpoints\":\n" +
                "    [\n" +
                "        {\n" +
                "            \"host\": \"https://node1.example/\",\n" +
                "            \"weight\": 9\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://node2.example/\",\n" +
                "            \"weight\": 9\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://node3.example/\",\n" +
                "            \"weight\": 10\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://node4.example/\",\n" +
                "            \"weight\": 5\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://node5.example/\",\n" +
                "            \"weight\": 10\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://node6.example/\",\n" +
                "            \"weight\": 10\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://node7.example/\",\n" +
                "            \"weight\": 5\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://203.0.113.1/\",\n" +
                "            \"weight\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://203.0.113.2/\",\n" +
                "            \"weight\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://203.0.113.3/\",\n" +
                "            \"weight\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://203.0.113.4/\",\n" +
                "            \"weight\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://203.0.113.5/\",\n" +
                "            \"weight\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://203.0.113.6/\",\n" +
                "            \"weight\": 0\n" +
                "        }\n" +
                "    ],\n" +
                "    \"running_endpoints\":\n" +
                "    [\n" +
                "        {\n" +
                "            \"host\": \"https://node1.example/\",\n" +
                "            \"weight\": 9\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://node3.example/\",\n" +
                "            \"weight\": 1\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://node4.example/\",\n" +
                "            \"weight\": 5\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://node5.example/\",\n" +
                "            \"weight\": 10\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://node6.example/\",\n" +
                "            \"weight\": 10\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://node7.example/\",\n" +
                "            \"weight\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://203.0.113.1/\",\n" +
                "            \"weight\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://203.0.113.2/\",\n" +
                "            \"weight\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://203.0.113.3/\",\n" +
                "            \"weight\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://203.0.113.4/\",\n" +
                "            \"weight\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://203.0.113.5/\",\n" +
                "            \"weight\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"host\": \"https://203.0.113.6/\",\n" +
                "            \"weight\": 0\n" +
                "        }\n" +
                "    ]\n" +
                "}"
    }

    /**
     * Path handed to the background selector with each host list.
     */
    private val uri = "api/v1/healthz/check"
    /**
     * Path passed to WeightedEndpointSelection.select on every on-demand selection.
     */
    private val distribute_uri = "api/v1/distribute/launch/config?bundleId=com.example.client"
    /**
     * Starts from ApiUrlBuilder's default and is then overwritten by each selection and by
     * setEndpointJsonBean. It is passed as the default argument to the next select call, so the
     * previous choice carries forward.
     */
    private var defaultEndpoint: String = ApiUrlBuilder.defaultUrl()

    /**
     * Null until a config is applied. While it is null, on-demand selection uses the built-in
     * lists; once it is set, the launch-list weight map is used instead.
     */
    private var endpointJsonBean: EndpointJsonBean? = null

    private var appVersionName: String = AppUtils.getAppVersionName()
    private var bundleId: String = "com.example.client"
    val commonRepository: CommonRepository by lazy { CommonRepository.getInstance() }

    private val mainScope by lazy { MainScope() }
    /**
     * Assigned in init and replaced wholesale by setEndpointJsonBean, so start and shutdown act on
     * whatever instance the field holds at that moment.
     */
    private var endpointSelector: SmartWeightedEndpointSelector
    /**
     * Holds every host in hostList plus six address entries. It is only consulted while
     * endpointJsonBean is null.
     */
    private val ipList = arrayListOf(
        "https://node2.example/",
        "https://node1.example/",
        "https://node3.example/",
        "https://node8.example/",
        "https://node5.example/",
        "https://node9.example/",
        "https://node6.example/",
        "https://203.0.113.1/",
        "https://203.0.113.2/",
        "https://203.0.113.3/",
        "https://203.0.113.4/",
        "https://203.0.113.5/",
        "https://203.0.113.6/",
        "https://node7.example"
        )

    private val hostList = arrayListOf(
        "https://node2.example/",
        "https://node1.example/",
        "https://node3.example/",
        "https://node8.example/",
        "https://node5.example/",
        "https://node9.example/",
        "https://node6.example/",
        "https://node7.example"
    )

    private var debugHosts = arrayListOf(
        "http://dev.example/"
    )

    /**
     * A single instance shared by the background selector and every on-demand select call.
     */
    private val selection: WeightedEndpointSelection = FastOkHttpWeightedEndpointSelection()
    private var config: SmartEndpointSelectorConfig =
        SmartEndpointSelectorConfig.DEFAULT

    init {
        // Builds an unweighted selector from the built-in hostList before any config is loaded, so
        // start works even if no config was ever applied.
        endpointSelector = SmartWeightedEndpointSelector(hostList, defaultEndpoint, uri, selection, config)
    }

    /**
     * 启动节点选择器
     */
    @Throws(InterruptedException::class)
    fun startSmartEndpointSelector() {
        //线上环境才去自动分析和切换节点
        if(!debug){
            // Runs on the main scope but switches to IO, because start().block() waits there
            // instead of on the main thread.
            mainScope.launch {
                withContext(Dispatchers.IO) {
                    // Observers are attached before start so they are already registered when the
                    // selector begins running. Each observer is a loggerObserver, which saves the
                    // best endpoint on every notification; only the one named "switch" also
                    // reports to the server.
                    endpointSelector.addObserver(false, loggerObserver("logger"))
                    endpointSelector.addObserver(true, loggerObserver("update"))
                    endpointSelector.addObserver(true, loggerObserver("switch"))
                    endpointSelector.start().block()
                }
            }
        }
        // This is logged whether or not the selector was launched, recording the debug decision.
        NSLogUtils.log("logEndpointSelector,是否启动节点选择：" + !debug)
    }

    /**
     * Filled by addObserver and removeObserver. Its entries are not passed to endpointSelector
     * anywhere in this class.
     */
    private val observerArrayList: ArrayList<SmartWeightedEndpointSelector.Observer> =
        ArrayList<SmartWeightedEndpointSelector.Observer>()

    /**
     * 停止节点选择器
     */
    fun shutdownSmartEndpointSelector() {
        // Shuts down the current field value. If setEndpointJsonBean ran after start, that is a
        // different object from the selector that is running.
        endpointSelector.shutdown()
    }

    /**
     * List overload. It requires select to return non-null, because !! throws otherwise. It
     * records the result in endpoint and defaultEndpoint before returning it.
     */
    private suspend fun selectAndApplyEndpoint(hostList: ArrayList<String>): Result {
        // In debug mode the hostList argument is ignored and debugHosts is used.
        return if (!debug) {
            val endpoint = selection.select(hostList, defaultEndpoint, distribute_uri)!!
            this@SmartWeightEndpointSelectorLauncher.endpoint = endpoint
            defaultEndpoint = endpoint.endpoint
            endpoint
        } else {
            val endpoint = selection.select(debugHosts, defaultEndpoint, distribute_uri)!!
            this@SmartWeightEndpointSelectorLauncher.endpoint = endpoint
            defaultEndpoint = endpoint.endpoint
            endpoint
        }
    }

    /**
     * Weighted overload used once a config is loaded. In debug mode it still falls back to the
     * plain debugHosts list rather than the weights.
     */
    private suspend fun selectAndApplyEndpoint(hostList: HashMap<String,Int>): Result {
        return if (!debug) {
            val endpoint = selection.select(hostList, defaultEndpoint, distribute_uri)!!
            this@SmartWeightEndpointSelectorLauncher.endpoint = endpoint
            defaultEndpoint = endpoint.endpoint
            endpoint
        } else {
            val endpoint = selection.select(debugHosts, defaultEndpoint, distribute_uri)!!
            this@SmartWeightEndpointSelectorLauncher.endpoint = endpoint
            defaultEndpoint = endpoint.endpoint
            endpoint
        }
    }

    /**
     * Maps each launch host to its weight. If a host appears twice, the later entry overwrites the
     * earlier one. running_endpoints is not read.
     */
    private fun buildWeightMap(endpointJsonBean: EndpointJsonBean): HashMap<String, Int> {
        val weightMap = HashMap<String,Int>()
        endpointJsonBean.luanch_endpoints.forEach {
            weightMap[it.host] = it.weight
        }
        return weightMap
    }

    /**
     * Region is decided only by MyApplication's language value being exactly "IND"; any other
     * value selects the default config.
     */
    private fun isIndia():Boolean {
        val language = MyApplication.getLanguage()
        return "IND" == language
    }

    /**
     * 下载节点配置文件
     * 如果是印度语言版本，则下载 endpoints-ind.json
     * 如果是标准语言版本，则下载 endpoints-default.json
     */
    suspend fun downloadEndpointConfig(): String {
        // Both branches differ only in fileName, so the URL and local path always match the chosen
        // file name.
        var fileUrl: String
        var fileName: String
        var file: File

        if (isIndia()){//印度语言版本
            fileName = IND_FILE_NAME
            fileUrl = "https://config.example/config/prod/endpoints/$fileName"
            file = File(MyApplication.getInstance().filesDir,fileName)
        }else{ //标准语言版本
            fileName = DEFAULT_FILE_NAME
            fileUrl = "https://config.example/config/prod/endpoints/$fileName"
            file = File(MyApplication.getInstance().filesDir,fileName)
        }


        // The old copy is removed before downloading. If the download leaves no file, the next
        // loadEndpointConfig falls back to the built-in JSON.
        if (file.exists()){//先删除原有文件,再下载
            file.delete()
        }
        NSLogUtils.log("logEndpointSelector,下载配置文件：fileUrl----$fileUrl")
        // Returns whatever downloadFile returns. This method does not parse or apply the file;
        // loadEndpointConfig must be called afterwards.
        return commonRepository.downloadFile(fileUrl,file)
    }

    /**
     * 加载节点配置文件
     * 本地文件存在则读取，否则使用内置的默认配置
     */
    suspend fun loadEndpointConfig() {
        var fileName: String
        var content: String?
        var file: File
        // Computed once so the file choice and the log line agree even if the language changes
        // during the call.
        val isIndia = isIndia()
        var isLocalFileExist :Boolean
        if (isIndia){
            fileName = IND_FILE_NAME
            file = File(MyApplication.getInstance().filesDir,fileName)
            isLocalFileExist = FileUtils.isFileExists(file)
            if (isLocalFileExist){//文件存在，则读取
                content = FileIOUtils.readFile2String(file)
            }else{
                content =indEndpointJson
            }
        }else{
            fileName = DEFAULT_FILE_NAME
            file = File(MyApplication.getInstance().filesDir,fileName)
            isLocalFileExist = FileUtils.isFileExists(file)
            if (isLocalFileExist){//文件存在，则读取
                content = FileIOUtils.readFile2String(file)
            }else{
                content =defaultEndpointJson
            }
        }

        // If parsing yields null, the previously applied bean, selector and defaultEndpoint stay
        // as they were.
        val endpointJsonBean = JsonUtils.fromJson(content, EndpointJsonBean::class.java)
        if (endpointJsonBean != null) {
            setEndpointJsonBean(endpointJsonBean)
        }

        // Logs the full config text, so the log grows with the size of the file.
        NSLogUtils.log("logEndpointSelector,加载本地节点配置文件，是否印度区：$isIndia, 本地文件是否存在：$isLocalFileExist, 内容：$content, 构建对象：${endpointJsonBean?.shcedule}")
    }

    /**
     * 设置节点配置json bean
     */
    fun setEndpointJsonBean(endpointJsonBean: EndpointJsonBean) {
        // Storing the bean switches all later on-demand selections to the weighted overloads.
        this.endpointJsonBean = endpointJsonBean
        val buildWeightMap =
            buildWeightMap(endpointJsonBean)
        // Host order follows luanch_endpoints, with duplicates kept, whereas the weight map keeps
        // one entry per host.
        val hostList: java.util.ArrayList<String> = java.util.ArrayList<String>()
        endpointJsonBean.luanch_endpoints.forEach {
            hostList.add(it.host)
        }

        // Overwrites any endpoint chosen earlier, so the next select call starts from the config's
        // default.
        defaultEndpoint = endpointJsonBean.default_endpoints
        // Only the schedule comes from the config; for example, shcedule 60 gives 60 × 1000 =
        // 60000 ms. The other values are fixed.
        config = SmartEndpointSelectorConfig(
            0.3,
            3,
            0.5,
            30000L,
            10.00,
            2,
            60000L,
            endpointJsonBean.shcedule.toLong() * 1000,  // shcedule 为秒，换算成毫秒
            TimeUnit.MILLISECONDS
        )


        // Builds a new weighted selector but does not start it or shut down the old one. This must
        // happen before startSmartEndpointSelector for the config to drive the background run.
        endpointSelector =
            SmartWeightedEndpointSelector(hostList, endpointJsonBean.default_endpoints, uri, selection, config,buildWeightMap)
    }

    /**
     * Null is ignored. The same observer can be added more than once because it is a list.
     */
    fun addObserver(observer: SmartWeightedEndpointSelector.Observer?) {
        if (observer != null) {
            observerArrayList.add(observer)
        }
    }

    /**
     * Removes only the first matching entry.
     */
    fun removeObserver(observer: SmartWeightedEndpointSelector.Observer?) {
        if (observer != null) {
            observerArrayList.remove(observer)
        }
    }

    /**
     * Builds an observer that formats each endpoint's stats from the snapshot and saves the best
     * endpoint. When named "switch", it also reports the previous and best endpoints with the
     * stats list.
     */
    private fun loggerObserver(name: String): SmartWeightedEndpointSelector.Observer {
        return SmartWeightedEndpointSelector.Observer { previousEndpoint, bestEndpoint, snapshot ->
            val stringBuilder = StringBuilder()
            stringBuilder.append("\n")
            val endpointStatsList = LinkedList(
                snapshot.values
            )

            endpointStatsList.forEach {
                stringBuilder.append(
                    String.format(
                        "     %s = %s ,ewmaRtt: %s ,lastRtts: %s    \n",
                        it.endpoint,
                        it.score,
                        it.ewmaRtt,
                        it.lastRtts
                    )
                )
            }
            // Requires a non-null bestEndpoint, because !! throws otherwise. Every observer saves
            // the host, so with three observers registered the same value is saved up to three
            // times per event.
            resetHostname(bestEndpoint!!)
            if ("switch" == name) {
                // previousEndpoint must be non-null for the "switch" observer.
                reportSwitchToServer(
                    previousEndpoint!!,
                    bestEndpoint,
                    endpointStatsList
                )
            }
            val previousEndpointStats = snapshot[previousEndpoint]
            val bestEndpointStats = snapshot[bestEndpoint]
            LogUtil2.d(
                TAG,
                "loggerObserver----bestEndPoint:" + bestEndpoint + " ,previousEndpoint:" + previousEndpoint
            )
        }
    }

    /**
     * Sends the same startup event two ways. For example, reportEvenType 2 becomes count_key
     * "retry_2" on the server and retryTimes 2 in the EventLogger bundle.
     */
    fun reportStartup(reportEvenType: Int, retryBy: String, mEndpoint: Result) {
        reportStartupToServer(reportEvenType, retryBy, mEndpoint)
        reportToFirebase(reportEvenType, retryBy, mEndpoint.endpoint)
    }

    private fun reportStartupToServer(
        aType: Int,
        type: String,
        mEndpoint: Result
    ) {
        // Requires mEndpoint.metrics to be non-empty, with its first element an EndpointMetric
        // whose segments are non-null. The segment map itself is mutated with the extra keys.
        val reportData = (mEndpoint.metrics[0] as EndpointMetric).getSegments()!!
        reportData["endpoint"] = mEndpoint.endpoint
        reportData["count_key"] = "retry_$aType"
        reportData["retry_by"] = type
        reportToServer(reportData, "startup_endpoint")
    }

    /**
     * The stats list is sent as-is inside the data map, under the key "snapshot".
     */
    private fun reportSwitchToServer(
        previousEndpoint: String,
        bestEndpoint: String,
        snapshot: List<SmartWeightedEndpointSelector.EndpointStats>
    ) {
        val data = HashMap<String, Any>()
        data["previousEndpoint"] = previousEndpoint
        data["bestEndpoint"] = bestEndpoint
        data["snapshot"] = snapshot
        reportToServer(data, "smart_endpoint_switch")
    }

    /**
     * Skipped in debug mode, like the server report.
     */
    private fun reportToFirebase(type: Int, name: String, endpoint: String) {
        if (!debug) {
            val bundle = Bundle()
            bundle.putString("retryBy", name)
            bundle.putInt("retryTimes", type)
            bundle.putString("endpoint", endpoint)
            EventLogger.getInstance().logEvent("startup_endpoint", bundle)
        }
    }

    /**
     * 上报点位到服务器
     */
    private fun reportToServer(data: Any, name: String) {
        if (!debug) {
            val eventMetrics: EventMetrics = EventMetrics()
            eventMetrics.setEventId(UUID.randomUUID().toString())
            eventMetrics.setName(name)
            eventMetrics.setData(data)
            eventMetrics.setBundleId(bundleId)
            eventMetrics.setEventTime(System.currentTimeMillis().toString() + "")
            eventMetrics.setAppVersion(appVersionName)
            eventMetrics.setOsVersion("")
            eventMetrics.setPlatform("Android")
            val eventEntity: AppEventEntity = AppEventEntity()
            // The entity reuses the metrics' id and name, so both records share one event
            // identity.
            eventEntity.setEventId(eventMetrics.getEventId())
            eventEntity.setData(eventMetrics)
            eventEntity.setName(eventMetrics.getName())
            mainScope.launch {
                withContext(Dispatchers.IO) {
                    commonRepository.sendEvent(eventEntity)
                }
            }
        }
    }

    /**
     * Picks an endpoint now and saves it. This uses the built-in hostList when no config is
     * loaded, and the launch-list weights once one is.
     */
    suspend fun resetHostname(): Result {
        val result = if (endpointJsonBean == null) {
            selectAndApplyEndpoint(hostList)
        } else {
            val buildWeightMap =
                buildWeightMap(endpointJsonBean!!)
            selectAndApplyEndpoint(buildWeightMap)
        }
        resetHostname(result.endpoint)
        return result
    }

    /**
     * Once a config is loaded, this behaves the same as resetHostname and
     * resetHostnameFromHostList, because all three use the weight map; the host lists only matter
     * while endpointJsonBean is null.
     */
    suspend fun resetHostnameFromIpList(): Result {
        val endpoint = selectEndpointFromIpList()
        resetHostname(endpoint.endpoint)
        return endpoint
    }

    suspend fun resetHostnameFromHostList(): Result {
        val endpoint = selectEndpointFromHostList()
        resetHostname(endpoint.endpoint)
        return endpoint
    }

    private suspend fun selectEndpointFromIpList(): Result {
        // The address list is used only while no config is loaded.
        if (endpointJsonBean == null) {
            return selectAndApplyEndpoint(ipList)
        } else {
            val buildWeightMap =
                buildWeightMap(endpointJsonBean!!)
            return selectAndApplyEndpoint(buildWeightMap)
        }
    }

    /**
     * The host list is used only while no config is loaded; otherwise the weights take over.
     */
    private suspend fun selectEndpointFromHostList(): Result {
        if (endpointJsonBean == null) {
            return selectAndApplyEndpoint(hostList)
        } else {
            val buildWeightMap =
                buildWeightMap(endpointJsonBean!!)
            return selectAndApplyEndpoint(buildWeightMap)
        }
    }

    /**
     * Hosts present in both lists are not deduplicated. For example, node2 appears twice in the
     * result, giving 14 + 8 = 22 entries.
     */
    fun getAllHost(): ArrayList<String> {
        val allHost: ArrayList<String> = ArrayList<String>()
        allHost.addAll(ipList)
        allHost.addAll(hostList)
        return allHost
    }

    /**
     * Saves the host through ApiUrlBuilder and returns the same string unchanged, so callers can
     * chain it.
     */
    fun resetHostname(hostname: String): String {
        ApiUrlBuilder.saveHostname(hostname)
        return hostname
    }
}
