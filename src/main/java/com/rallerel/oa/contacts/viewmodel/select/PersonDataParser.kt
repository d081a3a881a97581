/*
 * Parses the user list of each queued department on four long-lived worker threads and merges the
 * people into the shared contacts repository. Callers push ParseData with addTask, then call
 * startCheckIfEndTask. The listener fires once the queue is empty and every worker is parked
 * waiting, after which the workers are interrupted and stop. The repository is the state all
 * workers share, so each person's lookup, create and put runs under its lock. release interrupts
 * the workers and shuts the polling executor down.
 */
package com.rallerel.oa.contacts.viewmodel.select

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rallerel.oa.conatcts_api.model.PersonList
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * description 人员数据解析处理
 */
class PersonDataParser(private val contactsRepository: ContactsDataRepository) {

    private val taskCount = 4

    /**
     * Created only when the first finish check finds work still pending; it then polls every 100
     * ms.
     */
    private var executors: ScheduledExecutorService? = null

    private var taskEndListener: TaskEndListener? = null

    private val taskQueue = LinkedBlockingQueue<ParseData>()

    private val taskList = mutableListOf<ParserTask>()

    /**
     * Workers start at construction, so anything addTask queues is picked up at once; a thread
     * cannot be started again once it has ended, so data queued after endAllTask stays unparsed.
     */
    init {
        for (i in 0 until taskCount) {
            val task = ParserTask("ParserTask-$i", taskQueue, contactsRepository)
            taskList.add(task)
            task.start()
        }
    }

    /**
     * When the work is already done, the listener runs on the caller's thread. Otherwise a
     * single-thread scheduler checks first after 100 ms and then every 100 ms, calls the listener
     * from its own thread once everything is idle, and shuts itself down.
     */
    fun startCheckIfEndTask(endListener: TaskEndListener?) {
        if (isAllTaskFinished()) {
            Log.e(LOG_TAG, "endAllTask1")
            endListener?.notifyTaskEnd(true)
            endAllTask()
        } else {
            taskEndListener = endListener
            executors = Executors.newScheduledThreadPool(1)
            executors?.scheduleAtFixedRate(
                {
                    Log.e(LOG_TAG, "endAllTask2")
                    if (isAllTaskFinished()) {
                        taskEndListener?.notifyTaskEnd(true)
                        endAllTask()
                        executors?.shutdownNow()
                    }
                }, 100, 100, TimeUnit.MILLISECONDS
            )
        }
    }

    fun addTask(parseData: ParseData) {
        taskQueue.add(parseData)
    }

    fun release() {
        endAllTask()
        executors?.let {
            if (!it.isShutdown) {
                it.shutdownNow()
            }
        }
    }

    /**
     * A worker blocked in take() is parked in WAITING. A worker still parsing is RUNNABLE and one
     * waiting for the repository lock is BLOCKED, so either state keeps this false even when the
     * queue is already empty.
     */
    private fun isAllTaskFinished(): Boolean {
        return taskQueue.size == 0 && taskList.all {
            it.state == Thread.State.WAITING
        }
    }

    /**
     * Serialised on this parser, since both the scheduler thread and release call it.
     */
    @Synchronized
    private fun endAllTask() {
        taskList.forEach {
            Log.e(LOG_TAG, "endAllTask item: ${it.name}, item.isAlive = ${it.isAlive}, item.state = ${it.state}")
            // Waiting workers see take() throw at once; a busy worker keeps the interrupt flag
            // and leaves the loop at its next take().
            if (it.isAlive) {
                it.interrupt()
            }
        }
    }

    class ParserTask(
        name: String,
        private val taskQueue: LinkedBlockingQueue<ParseData>,
        private val contactsRepository: ContactsDataRepository
    ) : Thread(name) {

        override fun run() {
            try {
                while (true) {
                    // take() blocks until a department is queued and throws InterruptedException
                    // once the thread is interrupted, which leaves the loop through the catch
                    // below.
                    val data = taskQueue.take() ?: continue
                    val departmentWrapper = data.departmentWrapper
                    val departmentList = departmentWrapper.value!!
                    if (!departmentList.userList.isNullOrEmpty()) {
                        val type = object : TypeToken<List<PersonList?>?>() {}.type
                        val personLists =
                            Gson().fromJson<List<PersonList>>(departmentList.userList, type)
                        if (!personLists.isNullOrEmpty()) {
                            departmentWrapper.childPersons?.addAll(personLists)
                        }
                        // Stays true only if every parsed person is in extraSelectedContacts. With
                        // users A, B and C where only A and C are preset, it ends false and the
                        // department is not recorded. A userList that parses to an empty array
                        // leaves it true.
                        var personSelectedAll = true
                        for (personList in personLists) {
                            val personKey = contactsRepository.generateKey(personList)
                            // Lookup, create and put form one step under the repository lock. Two
                            // workers whose departments share a person therefore reuse one
                            // wrapper, and both parent departments are kept.
                            synchronized(contactsRepository) {
                                var personWrapper = contactsRepository.getPerson(personKey)
                                if (null == personWrapper) {
                                    personWrapper = ContactsDataRepository.PersonWrapper()
                                    personWrapper.value = personList
                                }
                                val extraSelectedContacts =
                                    contactsRepository.extraSelectedContacts
                                // Recomputed on every visit, so isSelected is overwritten from
                                // extraSelectedContacts alone.
                                personWrapper.forceSelected = (null != extraSelectedContacts
                                        && extraSelectedContacts.contains(personList.uid))
                                personWrapper.isSelected =
                                    personWrapper.forceSelected
                                personSelectedAll = personSelectedAll && personWrapper.forceSelected
                                if (personWrapper.parentDepartments.isNullOrEmpty()) {
                                    personWrapper.parentDepartments = ArrayList()
                                }
                                // A person listed in several departments gathers one entry per
                                // department.
                                personWrapper.parentDepartments?.add(data.departmentWrapper.value!!)
                                contactsRepository.putPerson(
                                    personKey,
                                    personWrapper
                                )
                            }
                        }
                        if (personSelectedAll) {
                            contactsRepository.recordForceSelectedDepartment(departmentList)
                        }
                    }
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    interface TaskEndListener {
        fun notifyTaskEnd(isEnd: Boolean)
    }

    data class ParseData(
        val departmentWrapper: ContactsDataRepository.DepartmentWrapper,
        val departmentKey: String
    )

    companion object {
        private const val LOG_TAG = "parserLog"
    }
}
