/*
 * Writes a batch of migration rows by running, for each row, one of two database procedures chosen
 * by tipoSpToExecute, then recording the outcome on the row itself. With "0" the per-user
 * migration procedure runs and a success marks the row inactive. With "1" the profile's systems
 * and roles are assigned to the user and a success marks it active. A failure from either call is
 * caught per row, so one bad row does not stop the rest. Every row, whether it succeeded, failed
 * or was left untouched, is then saved through dataGestor.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.MigracionFuncionarioPerfilDTO;
import ec.com.smx.corpv2.gestor.IMigracionFuncionarioPerfilEjecutorSPsGestor;
import ec.com.smx.corpv2.persistencia.dao.FuncionarioDAO;

import java.util.List;

public class MigracionFuncionarioPerfilEjecutorSPsGestor implements IMigracionFuncionarioPerfilEjecutorSPsGestor {
	
	private FuncionarioDAO funcionarioDAO;
	
	private String userId;
	
	private DataGestor dataGestor;
		
	/**
	 * Selects the procedure for the whole batch; a value other than "0" or "1" leaves each row's
	 * observation and state unchanged, yet the row is still saved.
	 */
	private String tipoSpToExecute;

	public String getTipoSpToExecute() {
		return tipoSpToExecute;
	}

	public void setTipoSpToExecute(String tipoSpToExecute) {
		this.tipoSpToExecute = tipoSpToExecute;
	}

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setFuncionarioDAO(FuncionarioDAO funcionarioDAO) {
		this.funcionarioDAO = funcionarioDAO;
	}
	
	@Override
	public void write(List<? extends MigracionFuncionarioPerfilDTO> migracionFuncionariosPerfil) throws Exception {
		for(MigracionFuncionarioPerfilDTO migracionFuncionarioPerfil: migracionFuncionariosPerfil){
			try{
			if("0".equals(tipoSpToExecute)) {
				funcionarioDAO.ejecutarProcedimientosMigracionPorUsuario(migracionFuncionarioPerfil.getId().getCodigoFuncionario(), userId, migracionFuncionarioPerfil.getId().getCodigoPerfil(), migracionFuncionarioPerfil.getId().getCodigoCompania());
				migracionFuncionarioPerfil.setObservacion("Datos necesarios en v1 actualizados desde v3, migracion exitosa.");
				// Inactive is the state that PreAlmacenamientoMigracionFuncionarioPerfilGestor
				// checks so that it does not reopen a row that has already passed this step.
				migracionFuncionarioPerfil.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
			} else if("1".equals(tipoSpToExecute)) {
				CorporativoLogger.LOG.info(userId);
				funcionarioDAO.asignarSistemasRolesDePerfilAUsuario(migracionFuncionarioPerfil.getId().getCodigoFuncionario(), userId, migracionFuncionarioPerfil.getId().getCodigoPerfil(), migracionFuncionarioPerfil.getId().getCodigoCompania());
				migracionFuncionarioPerfil.setObservacion("Estructura por perfiles migrada.");
				migracionFuncionarioPerfil.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
			}
			
			}catch (Exception e) {
                StringBuilder observacion = new StringBuilder();
                String finLinea = "\n";
                // Walks the cause chain so the stored observation holds every nested message, one
                // per line; an exception wrapping one cause yields two lines.
                for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                    observacion.append(cause.getMessage());
                    observacion.append(finLinea);
                }
                migracionFuncionarioPerfil.setUserId(userId);
                if("0".equals(tipoSpToExecute)) {
                	migracionFuncionarioPerfil.setObservacion("ERROR. al actualizar en v1 desde v3."+observacion.toString());
                } else if("1".equals(tipoSpToExecute)) {
                	migracionFuncionarioPerfil.setObservacion("ERROR. al armar estructura por perfiles desde v1 y v2 del corp."+observacion.toString());
                }
                migracionFuncionarioPerfil.setEstado(CorporativoConstantes.ESTADO_ERROR);
			}
			dataGestor.update(migracionFuncionarioPerfil);
		}
	}

}
