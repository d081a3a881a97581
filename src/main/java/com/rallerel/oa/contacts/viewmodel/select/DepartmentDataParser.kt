/*
 * Fills the contacts repository from a department tree, using eight worker threads that take
 * ParseData items from one shared blocking queue. Callers queue root departments with addTask.
 * Each worker walks a department and its subdepartments on its own thread and stores department
 * and person wrappers in the repository. A department is marked force-selected only when every
 * child department and listed person is selected. startCheckIfEndTask waits until the queue is
 * empty and every worker is blocked, tells the listener, and interrupts the workers; after that,
 * items added later are never taken.
 */
package com.rallerel.oa.contacts.viewmodel.select

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rallerel.oa.conatcts_api.model.DepartmentList
import com.rallerel.oa.conatcts_api.model.PersonList
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class DepartmentDataParser(private val contactsRepository: ContactsDataRepository) {

    private val taskCount = 8

    /**
     * Unbounded queue; an idle worker blocks in take() until an item arrives.
     */
    private val taskQueue = LinkedBlockingQueue<ParseData>()

    private val taskList = mutableListOf<ParserTask>()

    /**
     * Created only when the end check has to poll; release shuts it down if it is still running.
     */
    private var executors: ScheduledExecutorService? = null

    private var taskEndListener: TaskEndListener? = null

    init {
        repeat(taskCount) {
            val parserTask = ParserTask(name = "ParserTask-$it", taskQueue, contactsRepository)
            taskList.add(parserTask)
            parserTask.start()
        }
    }

    /**
     * If the work is already idle, the listener is called on the caller's thread. Otherwise a
     * single scheduler thread checks every 100 ms and calls the listener from that thread.
     */
    fun startCheckIfEndTask(endListener: TaskEndListener?) {
        if (isAllTaskFinished()) {
            Log.e("qxhLog", "endAllTask1")
            endListener?.notifyTaskEnd(true)
            endAllTask()
        } else {
            taskEndListener = endListener
            executors = Executors.newScheduledThreadPool(1)
            executors?.scheduleAtFixedRate({
                Log.e("qxhLog", "endAllTask2")
                if (isAllTaskFinished()) {
                    taskEndListener?.notifyTaskEnd(true)
                    endAllTask()
                    // Stops the periodic check, so the listener runs once for this scheduler.
                    executors?.shutdownNow()
                }
            }, 100, 100, TimeUnit.MILLISECONDS)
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
     * Both conditions are needed. An empty queue alone is already true while a worker is still
     * parsing the last item it took.
     */
    private fun isAllTaskFinished(): Boolean {
        val emptyQueue = taskQueue.size == 0
        val allWait = taskList.all {
            /*
            需要用 State.WAITING，不能用 State.RUNNABLE 进行判断。
            因为可能存在任务取完之后，还未进入 queue.take() 阻塞状态，是在执行 while 循环和
            判断等状态的情况，此时如果使用 State.RUNNABLE 进行判断，将得不到真实结果。
             */
            it.state == Thread.State.WAITING
        }
        return allWait && emptyQueue
    }

    /**
     * Synchronized, so release and the polling thread do not run the interrupt loop at the same
     * time.
     */
    @Synchronized
    private fun endAllTask() {
        taskList.forEach {
            Log.e("qxhLog", "endAllTask item: ${it.name}, item.isAlive = ${it.isAlive}, item.state = ${it.state}")
            // Every live worker is interrupted; take() then throws and run() leaves its loop. A
            // busy worker stops at its next take().
            if (it.isAlive) {
                it.interrupt()
            }
        }
    }

    class ParserTask(
        name: String, private val taskQueue: LinkedBlockingQueue<ParseData>,
        private val contactsRepository: ContactsDataRepository
    ) : Thread(name) {

        /**
         * A worker blocked in take() reports State.WAITING, which the end check relies on. The
         * loop ends only when take() is interrupted.
         */
        override fun run() {
            while (true) {
                try {
                    taskQueue.take()?.let {
                        parseDepartment(it.department, it.parentKey)
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    break
                }
            }
        }

        /**
         * The wrapper is stored before the child lookup, so a department with no children or users
         * is still recorded. Child departments are parsed recursively on this thread, with this
         * department's key as their parent.
         */
        private fun parseDepartment(department: DepartmentList, parentKey: String): Boolean {
            val wrapper = ContactsDataRepository.DepartmentWrapper()
            wrapper.value = department
            wrapper.parentKey = parentKey
            wrapper.childDepartments = mutableListOf()
            wrapper.childPersons = mutableListOf()
            val key = contactsRepository.generateKey(department)
            contactsRepository.putDepartment(key, wrapper)
            val configList = contactsRepository.departmentDao?.selectDepartmentById(department.id)
            // A department with no subdepartments and no users counts as not selected, so no
            // department above it can become force-selected.
            if (configList.isNullOrEmpty() && department.userList.isNullOrEmpty()) {
                return false
            }
            var departmentSelected = true
            if (!configList.isNullOrEmpty()) {
                for (config in configList) {
                    wrapper.childDepartments!!.add(config)
                    // The recursive call runs before the && check, so every child is parsed even
                    // after one has returned false.
                    val parentConfig = parseDepartment(config, key)
                    departmentSelected = departmentSelected && parentConfig
                }
            }
            if (!department.userList.isNullOrEmpty()) {
                val isUserSelected = parsePerson(wrapper)
                departmentSelected = departmentSelected && isUserSelected
            }
            if (departmentSelected) {
                wrapper.forceSelected = true
                wrapper.isSelected = true
            }
            return departmentSelected
        }

        /**
         * userList holds a JSON array that Gson turns into PersonList items. If the result is null
         * or empty, the method returns false.
         */
        private fun parsePerson(departmentWrapper: ContactsDataRepository.DepartmentWrapper): Boolean {
            val department = departmentWrapper.value!!
            var departmentSelected = true
            val userType = object : TypeToken<List<PersonList>>() {}.type
            val personList = Gson().fromJson<List<PersonList>>(department.userList, userType)
            if (personList.isNullOrEmpty()) {
                return false
            }
            departmentWrapper.childPersons?.addAll(personList)
            for (person in personList) {
                val childKey = contactsRepository.generateKey(person)
                // The same person can appear in several departments handled by different workers.
                // Locking the repository lets them share one wrapper, whose parentDepartments
                // gathers each department.
                synchronized(contactsRepository) {
                    val repositoryPerson = contactsRepository.getPerson(childKey)
                    val personWrapper = repositoryPerson ?: ContactsDataRepository.PersonWrapper().also { it.value = person }

                    personWrapper.forceSelected = contactsRepository.extraSelectedContacts?.contains(person.id) ?: false
                    personWrapper.isSelected = personWrapper.forceSelected
                    // Example: with persons A, B and C, where only A and B are in
                    // extraSelectedContacts, the result is false. If that set is null, no person
                    // is selected.
                    departmentSelected = departmentSelected && personWrapper.forceSelected

                    if (personWrapper.parentDepartments.isNullOrEmpty()) {
                        personWrapper.parentDepartments = mutableListOf()
                    }
                    personWrapper.parentDepartments!!.add(department)
                    contactsRepository.putPerson(childKey, personWrapper)
                }
            }
            return departmentSelected
        }
    }

    fun interface TaskEndListener {
        fun notifyTaskEnd(isEnd: Boolean)
    }

    /**
     * parentKey is the enclosing department's key and is copied onto the department's wrapper.
     */
    data class ParseData(val department: DepartmentList, val parentKey: String)

}
