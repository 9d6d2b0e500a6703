/*
 * Runnable queued by ImportRestoreTask that calls initDatabase on that task's form.
 */
package dranotia;

final class RestoreCompleteTask implements Runnable {

	private ImportRestoreTask task;
	
	RestoreCompleteTask(ImportRestoreTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		this.task.mainForm.initDatabase();
	}
}
