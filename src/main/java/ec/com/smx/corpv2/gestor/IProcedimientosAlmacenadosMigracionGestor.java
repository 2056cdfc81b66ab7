/*
 * Adds nothing to Spring Batch's Tasklet; an implementation runs as one tasklet step.
 */
package ec.com.smx.corpv2.gestor;

import org.springframework.batch.core.step.tasklet.Tasklet;

public interface IProcedimientosAlmacenadosMigracionGestor extends Tasklet {

}
