/*
 * Batch step that runs one database action chosen by opcion. "0" and "2" both call the trigger
 * toggle with opcion itself as the argument, and "1" runs the corpv1-to-corpv2 stored procedures
 * for userId. Any other value runs nothing, and the step still finishes normally.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IProcedimientosAlmacenadosMigracionGestor;
import ec.com.smx.corpv2.persistencia.dao.PerfilDAO;

import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.repeat.RepeatStatus;

public class ProcedimientosAlmacenadosMigracionGestor implements IProcedimientosAlmacenadosMigracionGestor {
	
	private PerfilDAO perfilDAO;
	
	private String userId;
	
	private String opcion;

	public String getOpcion() {
		return opcion;
	}

	public void setOpcion(String opcion) {
		this.opcion = opcion;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPerfilDAO(PerfilDAO perfilDAO) {
		this.perfilDAO = perfilDAO;
	}

	public RepeatStatus execute(StepContribution stepContribution, ChunkContext chunkContext) {
		try {
			if("0".equals(opcion)) {
				perfilDAO.habilitarInabilitarTriggers(opcion);
			}else if("1".equals(opcion)){
				perfilDAO.execStoreProceduresCorpV1toV2(userId);
			}else if("2".equals(opcion)) {
				perfilDAO.habilitarInabilitarTriggers(opcion);
			}
		}catch (Exception e) {
			throw new CorporativoException("Error: al ejecutar llamada a procedimientos de migracion corpv1 a corpv2" + e.getMessage(), e);
		}
		
		return RepeatStatus.FINISHED;
	}

}
