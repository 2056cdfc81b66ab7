/*
 * Stand-in for the SMX export generator's Spring Batch extension, which no registry serves: written
 * from the corpv2 callers.
 */
package ec.com.smx.generadorexportacion.spring.batch.core;

import org.springframework.batch.core.JobParameter;

/**
 * Parametro de trabajo que lleva un objeto (por ejemplo la plantilla DTO que el trabajo procesa).
 * Para el repositorio de trabajos es un parametro de texto, no identificador, cuyo valor es el
 * nombre de la clase del objeto, de modo que cualquier repositorio (en memoria o JDBC) lo guarda.
 */
public class ExtendedJobParameter extends JobParameter {

	private static final long serialVersionUID = 1L;

	public ExtendedJobParameter(Object objeto) {
		super(objeto == null ? null : objeto.getClass().getName(), false);
	}
}
