/*
 * Runs data-loading and integration work for corporate person and company records, either directly
 * through a work-area service or by launching Spring Batch jobs. The launcher, the five jobs, the
 * service and the DAO are all injected through setters, so they must be set before any method uses
 * them. Each integration method puts audit user, state values, a unique time stamp and a native
 * query string into a JobParameters map, then runs one job through the shared launcher. The query
 * strings come from three private builders. After the run, the method reads the returned execution
 * and turns recorded failure exceptions or a failed exit status into a CorporativoException.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.annotations.NoTransaction;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.DatoCorpCabeceraIntegracionIcorpDTO;
import ec.com.smx.corpv2.dto.VistaCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.ICorporativoTareasProgramadasGestor;
import ec.com.smx.corpv2.persistencia.dao.DatoCorpIntegracionSistarDAO;
import ec.com.smx.corpv2.servicio.IAreasTrabajoServicio;
import ec.com.smx.framework.common.logging.LogFramework;
import ec.com.smx.generadorexportacion.spring.batch.core.ExtendedJobParameter;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobParameter;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersInvalidException;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.batch.core.repository.JobExecutionAlreadyRunningException;
import org.springframework.batch.core.repository.JobInstanceAlreadyCompleteException;
import org.springframework.batch.core.repository.JobRestartException;

/**
 * Holds only injected collaborators, so one instance can serve all calls; no field is written
 * outside the setters.
 */
public class CorporativoTareasProgramadasGestor implements ICorporativoTareasProgramadasGestor {

  private IAreasTrabajoServicio areasTrabajoServicio;
  /**
   * Job launched by migrarFuncionariosPerfil; the other four jobs each belong to one integration
   * method.
   */
  private Job job;
  /**
   * Single launcher shared by every job-launching method; the JobExecution each method inspects is
   * the one this launcher returns.
   */
  private JobLauncher jobLauncher;
  private Job jobSistar;
  private Job jobSistarIcorp;
  private Job jobActualizarCrearCorp;
  private Job jobActualizarCorpSistar;
  /**
   * Used only by obtenerDatosCabeceraIntegracionIcorp, which hands its query straight to this DAO.
   */
  private DatoCorpIntegracionSistarDAO datoCorpIntegracionSistarDAO;

  public void setAreasTrabajoServicio(IAreasTrabajoServicio areasTrabajoServicio) {
    this.areasTrabajoServicio = areasTrabajoServicio;
  }

  public void setJob(Job job) {
    this.job = job;
  }

  public void setJobLauncher(JobLauncher jobLauncher) {
    this.jobLauncher = jobLauncher;
  }

  public void setJobSistar(Job jobSistar) {
    this.jobSistar = jobSistar;
  }

  public void setJobSistarIcorp(Job jobSistarIcorp) {
    this.jobSistarIcorp = jobSistarIcorp;
  }

  public void setJobActualizarCrearCorp(Job jobActualizarCrearCorp) {
    this.jobActualizarCrearCorp = jobActualizarCrearCorp;
  }

  public void setJobActualizarCorpSistar(Job jobActualizarCorpSistar) {
    this.jobActualizarCorpSistar = jobActualizarCorpSistar;
  }

  public void setDatoCorpIntegracionSistarDAO(DatoCorpIntegracionSistarDAO datoCorpIntegracionSistarDAO) {
    this.datoCorpIntegracionSistarDAO = datoCorpIntegracionSistarDAO;
  }

  @Override
  public void crearLugarSubLugarTrabajo(Integer codCompania, String userId, String pathEntrada) throws IOException {
    try {
      // FileUtils.readLines uses the platform default charset, so the file's encoding must match
      // the server's default.
      List<String> lugaresSublugares = FileUtils.readLines(new File(pathEntrada));
      for (String lugarSublugar : lugaresSublugares) {
        // String.split drops trailing empty fields, so "a;b;c;" splits into 3 parts, not 4.
        String[] ls = lugarSublugar.split(";");
        // Lines that do not split into exactly four fields are skipped silently. For example,
        // "A;B;C;D" is processed, while "A;B;C" or "A;B;C;D;E" is ignored without any log entry.
        if (ls.length == 4) {
          // The four fields go to the service in file order, together with the company code and
          // the audit user passed in.
          areasTrabajoServicio.transCrearLugarSubLugarTrabajo(ls[0], ls[1], ls[2], ls[3], codCompania, userId);
        }
      }
    } catch (IOException e) {
      // Read failures are logged and wrapped with a fixed message. The original IOException stays
      // available as the cause.
      CorporativoLogger.LOG.error(e.getMessage(), e);
      throw new CorporativoException("El archivo no puede ser leido", e);
    } catch (Exception e) {
      // Any other failure is wrapped with its own message. This includes an unchecked exception
      // raised by the service for one line, and that failure stops processing of the remaining
      // lines.
      CorporativoLogger.LOG.error(e.getMessage(), e);
      throw new CorporativoException(e.getMessage(), e);
    }
  }

  @Override
  public void migrarFuncionariosPerfil(Integer codigoCompania, String userId, String pathEntrada) {
    try {
      Map<String, JobParameter> params = new HashMap<String, JobParameter>();
      params.put("rutaArchivo", new JobParameter(pathEntrada));
      params.put("usuarioAuditoria", new JobParameter(userId));
      // String.valueOf on a null Integer yields the text "null", so a missing company code reaches
      // the job as that string, not as an absent parameter.
      params.put("codigoCompania", new JobParameter(String.valueOf(codigoCompania)));
      // The current date makes each call's parameter set distinct, so the launcher creates a new
      // job instance each time instead of rejecting a repeat of an already completed run.
      params.put("fechaEjecucion", new JobParameter(new Date()));
      // Only the four launcher exceptions below are translated. Step failures inside the job do
      // not throw here; they show up in the execution's exit status, which this method only logs.
      JobExecution jobExecution = jobLauncher.run(job, new JobParameters(params));

      LogFramework.getLogger().info("El trabajo ha finalizado con estado:{} ", jobExecution.getExitStatus());
    } catch (JobExecutionAlreadyRunningException e) {
      throw new CorporativoException("Ya existe un trabajo ejecutandose actualmente", e);
    } catch (JobRestartException e) {
      throw new CorporativoException("Error al reiniciar el trabajo", e);
    } catch (JobInstanceAlreadyCompleteException e) {
      throw new CorporativoException("El trabajo ya se encuentra finalizado anteriormente", e);
    } catch (JobParametersInvalidException e) {
      throw new CorporativoException("Parametros no validos", e);
    }
  }

  @Override
  public void integrarDatosCorpSistar(Integer codigoCompania, String userId, String tipoCliente, Integer cantidadRegistros)
      throws CorporativoException {
    CorporativoLogger.LOG.info(
        ":.. Metodo integrarDatosCorpSistar... tipoCliente: {}, cantidadRegistros: {}", tipoCliente, cantidadRegistros);
    // Start time for the duration log; the duration is only logged when the launcher returns an
    // execution.
    long tiempoInicio = System.currentTimeMillis();
    Map<String, JobParameter> params;
    JobExecution jobExecution;
    try {
      // Creando parametros.
      params = new HashMap<String, JobParameter>();
      params.put("usuarioAuditoria", new JobParameter(userId));
      // The company code is passed as text because the company query compares it through the named
      // parameter :pCodigoCompania.
      params.put("pCodigoCompania", new JobParameter(String.valueOf(codigoCompania)));
      params.put("tipoTarea",
          new JobParameter(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.integracion.job.corp.sistar.icorp")));
      params.put("pEstado", new JobParameter(CorporativoConstantes.ESTADO_ACTIVO));
      // Bound to :pEstadoSistar in the real queries, so only rows whose ESTAINTEGRADOSISTAR equals
      // this value are picked up.
      params.put("pEstadoSistar", new JobParameter(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO));
      // Milliseconds make the parameter set unique per call, so a new job instance is created even
      // when every other value repeats.
      params.put("time", new JobParameter(System.currentTimeMillis()));
      // Must match the alias prefix used in the query columns ({vistaSistar.*}) built by
      // obtenerHQL; changing one without the other breaks the column-to-DTO mapping.
      params.put("viewAlias", new JobParameter("vistaSistar"));
      // Prototype DTO for the rows, wrapped in the framework's extended parameter because a
      // standard JobParameter only holds strings, numbers and dates.
      params.put("baseDTO", new ExtendedJobParameter(new VistaCorpIntegracionSistarDTO()));

      // Definir sql a ejecutar en el datasource
      if (tipoCliente.equals(CorporativoConstantes.ESTADO_ACTIVO)) {
        // ESTADO_ACTIVO selects both real queries. The company query filters localizations by
        // matrix type through pTipoLocalizacion.
        params.put("consultaPerHQL", new JobParameter(obtenerHQL(CorporativoConstantes.TIPO_ENTIDAD_PERSONA, cantidadRegistros, true)));
        params.put("pTipoLocalizacion", new JobParameter(CorporativoConstantes.TIPOLOCALIZACION_MATRIZ));
        params.put("consultaEmpHQL", new JobParameter(obtenerHQL(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA, cantidadRegistros, true)));
      } else if (tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA)) {
        params.put("consultaPerHQL", new JobParameter(obtenerHQL(CorporativoConstantes.TIPO_ENTIDAD_PERSONA, cantidadRegistros, true)));
        // In the person-only case, pTipoLocalizacion feeds the placeholder company query, which
        // compares it against VALORTIPODOCUMENTO.
        params.put("pTipoLocalizacion", new JobParameter("xxx"));
        params.put("consultaEmpHQL", new JobParameter(obtenerHQL(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA, cantidadRegistros, false)));
      } else if (tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)) {
        // In the company-only case, the person query is the placeholder, and the company query
        // still needs the matrix localization type for its join.
        params.put("consultaPerHQL", new JobParameter(obtenerHQL(CorporativoConstantes.TIPO_ENTIDAD_PERSONA, cantidadRegistros, false)));
        params.put("pTipoLocalizacion", new JobParameter(CorporativoConstantes.TIPOLOCALIZACION_MATRIZ));
        params.put("consultaEmpHQL", new JobParameter(obtenerHQL(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA, cantidadRegistros, true)));
      } else {
        CorporativoLogger.LOG.info(
            ":.. Metodo integrarDatosCorpSistar: El valor de tipoCliente {}  no coincide con los tipos permitidos EMP, PER, ACT",
            tipoCliente);
        // This exception is thrown inside the try, so the generic catch below logs it again and
        // wraps it in a second CorporativoException with a general message.
        throw new CorporativoException(
            ":.. Metodo integrarDatosCorpSistar: El valor de tipoCliente {}  no coincide con los tipos permitidos EMP, PER, ACT",
            tipoCliente);
      }

      // Ejecucion del job.
      jobExecution = jobLauncher.run(jobSistar, new JobParameters(params));

      CorporativoLogger.LOG.info(":.. Metodo integrarDatosCorpSistar: El trabajo ha finalizado con estado: {} ",
          jobExecution.getExitStatus());
      calcularTiempoDuracionTotalJob(tiempoInicio);
      // Recorded failure exceptions are checked first. When any exist, their messages are joined
      // and thrown, and the exit-status check below is skipped.
      if (jobExecution.getAllFailureExceptions() != null && !jobExecution.getAllFailureExceptions().isEmpty()) {
        String mensajesErrorJob = "";
        for (Throwable iterableElement : jobExecution.getAllFailureExceptions()) {
          // Each message is followed by a newline. Two failures with messages "a" and "b" give
          // "a\nb\n", and a failure without a message adds the text "null".
          mensajesErrorJob = mensajesErrorJob + iterableElement.getMessage() + "\n";
        }
        CorporativoLogger.LOG.info(":.. Metodo integrarDatosCorpSistar: Error excepciones de job: {}", mensajesErrorJob);
        throw new CorporativoException(":.. El trabajo jobSistar ha fallado..{}", mensajesErrorJob);
      } else if (jobExecution.getExitStatus().toString().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.job.failed"))) {
        CorporativoLogger.LOG.info(":.. Metodo integrarDatosCorpSistar: El trabajo jobSistar ha fallado..{}", jobExecution.getExitStatus());
        throw new CorporativoException(":.. Metodo integrarDatosCorpSistar: El trabajo jobSistar ha fallado..{}",
            jobExecution.getExitStatus().toString());
      }
    } catch (JobExecutionAlreadyRunningException e) {
      CorporativoLogger.LOG.error(":.. Metodo integrarDatosCorpSistar: Ya existe un trabajo ejecutandose actualmente... ", e);
      throw new CorporativoException(":.. Metodo integrarDatosCorpSistar: Ya existe un trabajo ejecutandose actualmente... ", e);
    } catch (JobRestartException e) {
      CorporativoLogger.LOG.error(":.. Metodo integrarDatosCorpSistar: Error al reiniciar el trabajo... ", e);
      throw new CorporativoException(":.. Metodo integrarDatosCorpSistar: Error al reiniciar el trabajo... ", e);
    } catch (JobInstanceAlreadyCompleteException e) {
      CorporativoLogger.LOG.error(":.. Metodo integrarDatosCorpSistar: El trabajo ya se encuentra finalizado anteriormente... ", e);
      throw new CorporativoException(":.. Metodo integrarDatosCorpSistar: El trabajo ya se encuentra finalizado anteriormente... ", e);
    } catch (JobParametersInvalidException e) {
      CorporativoLogger.LOG.error(":.. Metodo integrarDatosCorpSistar: Parametros no validos... ", e);
      throw new CorporativoException(":.. Metodo integrarDatosCorpSistar: Parametros no validos... ", e);
    } catch (Exception e) {
      CorporativoLogger.LOG.error(":.. Error en metodo integrarDatosCorpSistar: ... ", e);
      throw new CorporativoException(":.. Error en metodo integrarDatosCorpSistar: ... ", e);
    } finally {
      params = null;
      jobExecution = null;
    }
  }

  @Override
  public void integrarDatosSistarIcorp(Integer codigoCompania, String userId, Integer cantidadRegistros)
      throws CorporativoException {
    long tiempoInicio = System.currentTimeMillis();
    CorporativoLogger.LOG.info(":.. Metodo integrarDatosSistarIcorp... cantidadRegistros: {}", cantidadRegistros);
    Map<String, JobParameter> params;
    JobExecution jobExecution;
    try {
      // Creando parametros.
      params = new HashMap<String, JobParameter>();
      params.put("usuarioAuditoria", new JobParameter(userId));
      // Bound to :pEstadoSistar in obtenerHQLSistarIcorp, so it selects detail rows whose
      // ESTAINTEGRADOSISTAR equals the inactive flag.
      params.put("pEstadoSistar", new JobParameter(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO));
      params.put("tipoTarea",
          new JobParameter(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.integracion.job.sistar.icorp")));
      params.put("time", new JobParameter(System.currentTimeMillis()));
      // Matches the {vistaSistarIcorp.*} prefix used by obtenerHQLSistarIcorp.
      params.put("viewAlias", new JobParameter("vistaSistarIcorp"));
      params.put("baseDTO", new ExtendedJobParameter(new VistaCorpIntegracionSistarDTO()));

      // Definir sql a ejecutar en el datasource
      params.put("consultaSistarIcorpHQL", new JobParameter(obtenerHQLSistarIcorp(cantidadRegistros)));

      // Ejecucion del job.
      jobExecution = jobLauncher.run(jobSistarIcorp, new JobParameters(params));

      CorporativoLogger.LOG.info(":.. Metodo integrarDatosSistarIcorp: El trabajo ha finalizado con estado: {} ",
          jobExecution.getExitStatus());
      calcularTiempoDuracionTotalJob(tiempoInicio);
      // Same failure handling as integrarDatosCorpSistar: recorded exceptions take precedence over
      // the failed exit status.
      if (jobExecution.getAllFailureExceptions() != null && !jobExecution.getAllFailureExceptions().isEmpty()) {
        String mensajesErrorJob = "";
        for (Throwable iterableElement : jobExecution.getAllFailureExceptions()) {
          mensajesErrorJob = mensajesErrorJob + iterableElement.getMessage() + "\n";
        }
        CorporativoLogger.LOG.info(":.. Metodo integrarDatosSistarIcorp: Error excepciones de job: {} ", mensajesErrorJob);
        throw new CorporativoException(":.. El trabajo jobSistar ha fallado..{}", mensajesErrorJob);
      } else if (jobExecution.getExitStatus().toString().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.job.failed"))) {
        CorporativoLogger.LOG.info(":.. Metodo integrarDatosSistarIcorp: El trabajo jobSistar ha fallado..{}", jobExecution.getExitStatus());
        throw new CorporativoException(":.. Metodo integrarDatosSistarIcorp: El trabajo jobSistar ha fallado..{}",
            jobExecution.getExitStatus().toString());
      }
    } catch (JobExecutionAlreadyRunningException e) {
      CorporativoLogger.LOG.error(":.. Metodo integrarDatosSistarIcorp: Ya existe un trabajo ejecutandose actualmente... ", e);
      throw new CorporativoException(":.. Metodo integrarDatosSistarIcorp: Ya existe un trabajo ejecutandose actualmente... ", e);
    } catch (JobRestartException e) {
      CorporativoLogger.LOG.error(":.. Metodo integrarDatosSistarIcorp: Error al reiniciar el trabajo... ", e);
      throw new CorporativoException(":.. Metodo integrarDatosSistarIcorp: Error al reiniciar el trabajo... ", e);
    } catch (JobInstanceAlreadyCompleteException e) {
      CorporativoLogger.LOG.error(":.. Metodo integrarDatosSistarIcorp: El trabajo ya se encuentra finalizado anteriormente... ", e);
      throw new CorporativoException(":.. Metodo integrarDatosSistarIcorp: El trabajo ya se encuentra finalizado anteriormente... ", e);
    } catch (JobParametersInvalidException e) {
      CorporativoLogger.LOG.error(":.. Metodo integrarDatosSistarIcorp: Parametros no validos... ", e);
      throw new CorporativoException(":.. Metodo integrarDatosSistarIcorp: Parametros no validos... ", e);
    } catch (Exception e) {
      CorporativoLogger.LOG.error(":.. Error en metodo integrarDatosSistarIcorp: ... ", e);
      throw new CorporativoException(":.. Error en metodo integrarDatosSistarIcorp: ... ", e);
    } finally {
      params = null;
      jobExecution = null;
    }
  }

  @Override
  public void actualizarCrearDatosCorp(Integer codigoCompania, String userId, String tipoCliente, Integer cantidadRegistros)
      throws CorporativoException {
    long tiempoInicio = System.currentTimeMillis();
    CorporativoLogger.LOG
        .info(":.. Metodo actualizarCrearDatosCorp... tipoCliente: {}, cantidadRegistros: {}", tipoCliente, cantidadRegistros);
    Map<String, JobParameter> params;
    JobExecution jobExecution;
    try {
      // Creando parametros.
      params = new HashMap<String, JobParameter>();
      params.put("usuarioAuditoria", new JobParameter(userId));
      params.put("pCodigoCompania", new JobParameter(String.valueOf(codigoCompania)));
      params.put("tipoTarea",
          new JobParameter(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.integracion.job.icorp.corp")));
      params.put("pEstado", new JobParameter(CorporativoConstantes.ESTADO_ACTIVO));
      // Here :pEstadoSistar takes the bundle's "yes" value instead of the inactive flag, so the
      // query picks detail rows marked with that value.
      params
          .put("pEstadoSistar", new JobParameter(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.valor.si")));
      params.put("time", new JobParameter(System.currentTimeMillis()));
      // Shares the vistaSistarIcorp alias with obtenerHQLSistarIcorp, which is why both
      // integration-table jobs can use the same DTO prototype.
      params.put("viewAlias", new JobParameter("vistaSistarIcorp"));

      // Definir sql a ejecutar en el datasource
      params.put("consultaSistarIcorpHQL", new JobParameter(obtenerHQLSistarIcorp(cantidadRegistros)));
      params.put("baseDTO", new ExtendedJobParameter(new VistaCorpIntegracionSistarDTO()));

      // Ejecucion del job.
      jobExecution = jobLauncher.run(jobActualizarCrearCorp, new JobParameters(params));

      CorporativoLogger.LOG.info(":.. Metodo integrarDatosCorpSistar: El trabajo ha finalizado con estado: {} ",
          jobExecution.getExitStatus());
      calcularTiempoDuracionTotalJob(tiempoInicio);
      // Failure handling is identical to the other job methods, checked in the same order.
      if (jobExecution.getAllFailureExceptions() != null && !jobExecution.getAllFailureExceptions().isEmpty()) {
        String mensajesErrorJob = "";
        for (Throwable iterableElement : jobExecution.getAllFailureExceptions()) {
          mensajesErrorJob = mensajesErrorJob + iterableElement.getMessage() + "\n";
        }
        CorporativoLogger.LOG.info(":.. Metodo actualizarCrearDatosCorp: Error excepciones de job: {} ", mensajesErrorJob);
        throw new CorporativoException(":.. El trabajo jobSistar ha fallado..{}", mensajesErrorJob);
      } else if (jobExecution.getExitStatus().toString().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.job.failed"))) {
        CorporativoLogger.LOG.info(":.. Metodo actualizarCrearDatosCorp: El trabajo jobSistar ha fallado..{}", jobExecution.getExitStatus());
        throw new CorporativoException(":.. Metodo actualizarCrearDatosCorp: El trabajo jobSistar ha fallado..{}",
            jobExecution.getExitStatus().toString());
      }
    } catch (JobExecutionAlreadyRunningException e) {
      CorporativoLogger.LOG.error(":.. Metodo actualizarCrearDatosCorp: Ya existe un trabajo ejecutandose actualmente... ", e);
      throw new CorporativoException(":.. Metodo actualizarCrearDatosCorp: Ya existe un trabajo ejecutandose actualmente... ", e);
    } catch (JobRestartException e) {
      CorporativoLogger.LOG.error(":.. Metodo actualizarCrearDatosCorp: Error al reiniciar el trabajo... ", e);
      throw new CorporativoException(":.. Metodo actualizarCrearDatosCorp: Error al reiniciar el trabajo... ", e);
    } catch (JobInstanceAlreadyCompleteException e) {
      CorporativoLogger.LOG.error(":.. Metodo actualizarCrearDatosCorp: El trabajo ya se encuentra finalizado anteriormente... ", e);
      throw new CorporativoException(":.. Metodo actualizarCrearDatosCorp: El trabajo ya se encuentra finalizado anteriormente... ",
          e);
    } catch (JobParametersInvalidException e) {
      CorporativoLogger.LOG.error(":.. Metodo actualizarCrearDatosCorp: Parametros no validos... ", e);
      throw new CorporativoException(":.. Metodo actualizarCrearDatosCorp: Parametros no validos... ", e);
    } catch (Exception e) {
      CorporativoLogger.LOG.error(":.. Error en metodo actualizarCrearDatosCorp: ... ", e);
      throw new CorporativoException(":.. Error en metodo actualizarCrearDatosCorp: ... ", e);
    } finally {
      params = null;
      jobExecution = null;
    }
  }

  @Override
  public void actualizarDatosCorpSistar(Integer codigoCompania, String userId, Integer cantidadRegistros)
      throws CorporativoException {
    long tiempoInicio = System.currentTimeMillis();
    CorporativoLogger.LOG.info(":.. Metodo actualizarDatosCorpSistar... cantidadRegistros: {}", cantidadRegistros);
    Map<String, JobParameter> params;
    JobExecution jobExecution;
    try {
      // Creando parametros.
      params = new HashMap<String, JobParameter>();
      params.put("usuarioAuditoria", new JobParameter(userId));
      params.put("tipoTarea",
          new JobParameter(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.integracion.job.icorp.corp.sistar")));
      // The state value comes from the message bundle and is matched against detail rows inside
      // the EXISTS filter of obtenerHQLIcorp.
      params.put("pEstadoSistar",
          new JobParameter(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.actualizadoRuc.icorp")));
      // Bound to :pTipoCliente, so only headers whose TIPOCLIENTE equals the person entity type
      // are read.
      params.put("pTipoCliente", new JobParameter(CorporativoConstantes.TIPO_ENTIDAD_PERSONA));
      params.put("time", new JobParameter(System.currentTimeMillis()));
      params.put("viewAlias", new JobParameter("vistaSistarIcorp"));

      // Definir sql a ejecutar en el datasource
      params.put("consultaIcorpHQL", new JobParameter(obtenerHQLIcorp(cantidadRegistros)));
      params.put("baseDTO", new ExtendedJobParameter(new VistaCorpIntegracionSistarDTO()));

      // Ejecucion del job.
      jobExecution = jobLauncher.run(jobActualizarCorpSistar, new JobParameters(params));

      CorporativoLogger.LOG.info(":.. Metodo actualizarDatosCorpSistar: El trabajo ha finalizado con estado: {} ",
          jobExecution.getExitStatus());
      calcularTiempoDuracionTotalJob(tiempoInicio);
      // Same order of checks as the other job methods: recorded exceptions first, then the full
      // exit-status text.
      if (jobExecution.getAllFailureExceptions() != null && !jobExecution.getAllFailureExceptions().isEmpty()) {
        String mensajesErrorJob = "";
        for (Throwable iterableElement : jobExecution.getAllFailureExceptions()) {
          mensajesErrorJob = mensajesErrorJob + iterableElement.getMessage() + "\n";
        }
        CorporativoLogger.LOG.info(":.. Metodo actualizarDatosCorpSistar: Error excepciones de job: {} ", mensajesErrorJob);
        throw new CorporativoException(":.. El trabajo jobSistar ha fallado..{}", mensajesErrorJob);
      } else if (jobExecution.getExitStatus().toString().equals(CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.estado.job.failed"))) {
        CorporativoLogger.LOG.info(":.. Metodo actualizarCrearDatosCorp: El trabajo jobSistar ha fallado..{}", jobExecution.getExitStatus());
        throw new CorporativoException(":.. Metodo actualizarCrearDatosCorp: El trabajo jobSistar ha fallado..{}",
            jobExecution.getExitStatus().toString());
      }
    } catch (JobExecutionAlreadyRunningException e) {
      CorporativoLogger.LOG.error(":.. Metodo actualizarDatosCorpSistar: Ya existe un trabajo ejecutandose actualmente... ", e);
      throw new CorporativoException(":.. Metodo actualizarDatosCorpSistar: Ya existe un trabajo ejecutandose actualmente... ", e);
    } catch (JobRestartException e) {
      CorporativoLogger.LOG.error(":.. Metodo actualizarDatosCorpSistar: Error al reiniciar el trabajo... ", e);
      throw new CorporativoException(":.. Metodo actualizarDatosCorpSistar: Error al reiniciar el trabajo... ", e);
    } catch (JobInstanceAlreadyCompleteException e) {
      CorporativoLogger.LOG.error(":.. Metodo actualizarDatosCorpSistar: El trabajo ya se encuentra finalizado anteriormente... ", e);
      throw new CorporativoException(":.. Metodo actualizarDatosCorpSistar: El trabajo ya se encuentra finalizado anteriormente... ",
          e);
    } catch (JobParametersInvalidException e) {
      CorporativoLogger.LOG.error(":.. Metodo actualizarDatosCorpSistar: Parametros no validos... ", e);
      throw new CorporativoException(":.. Metodo actualizarDatosCorpSistar: Parametros no validos... ", e);
    } catch (Exception e) {
      CorporativoLogger.LOG.error(":.. Error en metodo actualizarDatosCorpSistar: ... ", e);
      throw new CorporativoException(":.. Error en metodo actualizarDatosCorpSistar: ... ", e);
    } finally {
      params = null;
      jobExecution = null;
    }
  }

  /**
   * Builds a native DB2-style SQL string whose column aliases use the {alias.property} form, so
   * each column maps onto a VistaCorpIntegracionSistarDTO property. consultaReal chooses between a
   * real selection and a placeholder query. Any tipoCliente other than the person type is treated
   * as a company in every branch.
   */
  private String obtenerHQL(String tipoCliente, Integer cantidadRegistros, boolean consultaReal) throws CorporativoException {
    // Validates inputs before building anything. An empty type or a null count throws, while a
    // zero or negative count is allowed and means no row limit.
    if (StringUtils.isEmpty(tipoCliente) || cantidadRegistros == null) {
      CorporativoLogger.LOG.info(":.. Error en metodo obtenerHQL: tipoCliente o cantidadRegistros es nulo...");
      throw new CorporativoException(":.. Error en metodo obtenerHQL: tipoCliente o cantidadRegistros es nulo...");
    }
    StringBuilder sqlQueryString = new StringBuilder("SELECT ");
    // Both branches must emit the same columns in the same order with the same aliases, because
    // one job reads either form.
    if (consultaReal) {
      // Person columns come unprefixed from SSPCOTPERSONA; company columns carry the E. prefix
      // because the company table is joined to localizations.
      sqlQueryString.append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA) ? "CODIGOPERSONA AS {vistaSistar.codigo}, "
          : "E.CODIGOEMPRESA AS {vistaSistar.codigo}, ");
      sqlQueryString.append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA) ? "TIPODOCUMENTO AS {vistaSistar.tipoDocumento}, "
          : "E.VALORTIPODOCUMENTO AS {vistaSistar.tipoDocumento}, ");
      // VALUE is DB2's synonym for COALESCE. Each nullable column wrapped this way reaches the DTO
      // as an empty string instead of null.
      sqlQueryString.append("VALUE(");
      sqlQueryString.append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA) ? "NUMERORUC, '') AS {vistaSistar.numeroRuc}, "
          : "E.NUMERORUC, '') AS {vistaSistar.numeroRuc}, ");
      // Companies have no document number column here, so an empty string fills that position; the
      // company name fills nombreCompleto.
      sqlQueryString.append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA) ? "NUMERODOCUMENTO AS {vistaSistar.numeroDocumento}, NOMBRECOMPLETO AS {vistaSistar.nombreCompleto}, "
          : "'' AS {vistaSistar.numeroDocumento}, E.RAZONSOCIALEMPRESA AS {vistaSistar.nombreCompleto}, ");
      sqlQueryString.append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA) ? "VALUE(TELEFONODOMICILIO, '') AS {vistaSistar.telefono}, "
          : "VALUE(L.TELEFONOLOCALIZACION, '') AS {vistaSistar.telefono}, ");
      sqlQueryString.append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA) ? "VALUE(DIRECCIONDOMICILIO, '') AS {vistaSistar.direccion}, "
          : "VALUE(L.DIRECCIONLOCALIZACION, '') AS {vistaSistar.direccion}, ");
      sqlQueryString.append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA) ? "'PER' AS {vistaSistar.tipoCliente} "
          : "'EMP' AS {vistaSistar.tipoCliente} ");
      // Name parts exist only for persons. Companies get empty strings in the same positions so
      // that the column list keeps one shape.
      if (tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA)) {
        sqlQueryString
            .append(", PRIMERNOMBRE AS {vistaSistar.primerNombre}, VALUE(SEGUNDONOMBRE,'') AS {vistaSistar.segundoNombre}, PRIMERAPELLIDO AS {vistaSistar.primerApellido}, VALUE(SEGUNDOAPELLIDO,'') AS {vistaSistar.segundoApellido}, ");
        sqlQueryString.append("VALUE(NOMBRECOMERCIAL,'') AS {vistaSistar.nombreComercial}, ");
      } else {
        sqlQueryString
            .append(", '' AS {vistaSistar.primerNombre}, '' AS {vistaSistar.segundoNombre}, '' AS {vistaSistar.primerApellido}, '' AS {vistaSistar.segundoApellido}, ");
        sqlQueryString.append("VALUE(E.NOMBRECOMERCIALEMPRESA,'') AS {vistaSistar.nombreComercial}, ");
      }
      sqlQueryString
          .append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA)
              ? "VALUE(TELEFONOCELULAR,'') AS {vistaSistar.celular}, VALUE(EMAILPERSONA,'') AS {vistaSistar.email}, "
              : "'' AS {vistaSistar.celular}, VALUE(L.EMAILLOCALIZACION,'') AS {vistaSistar.email}, ");
      // Address detail, audit and offline-user columns have no source in either table and are
      // filled with constants. CURRENT TIMESTAMP supplies both dates at query time.
      sqlQueryString
          .append("'' AS {vistaSistar.callePrincipal}, '' AS {vistaSistar.calleTransversal}, '' AS {vistaSistar.numeroDomicilio}, ");
      sqlQueryString.append("'' AS {vistaSistar.observacion}, ");
      sqlQueryString.append(
          "'' AS {vistaSistar.usuarioRegistro}, CURRENT TIMESTAMP AS {vistaSistar.fechaRegistro}, '' AS {vistaSistar.usuarioModificacion}, CURRENT TIMESTAMP AS {vistaSistar.fechaModificacion}, ");
      sqlQueryString.append("'' AS {vistaSistar.direccionEquipo}, '' AS {vistaSistar.ipEquipo}, ");
      sqlQueryString.append("'' AS {vistaSistar.userNomRegOffLine}, '' AS {vistaSistar.userNomModOffLine} ");
      sqlQueryString.append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA) ? "FROM SSPCOTPERSONA "
          : "FROM SSEMPTEMPRESA E ");
      // The outer join keeps companies without a matching localization. Because the state and type
      // filters sit in the ON clause, such companies come back with empty phone, address and email
      // instead of being dropped.
      if (tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_EMPRESA)) {
        sqlQueryString
            .append("LEFT OUTER JOIN SSEMPTLOCALIZACION L ON L.CODIGOCOMPANIA = E.CODIGOCOMPANIA AND L.CODIGOEMPRESA = E.CODIGOEMPRESA ");
        sqlQueryString.append("AND L.ESTADOLOCALIZACION = :pEstado AND L.TIPOLOCALIZACION = :pTipoLocalizacion ");
      }
      // Persons filter only on state, while companies also filter on :pCodigoCompania, so the
      // person query ignores the company code.
      sqlQueryString.append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA) ? "WHERE ESTADOPERSONA = :pEstado "
          : "WHERE E.CODIGOCOMPANIA = :pCodigoCompania AND E.ESTADOEMPRESA = :pEstado ");
      sqlQueryString.append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA) ? " AND ESTAINTEGRADOSISTAR = :pEstadoSistar"
          : " AND E.ESTAINTEGRADOSISTAR = :pEstadoSistar");
      // The limit is appended only for a positive count. For example, 200 adds " FETCH FIRST 200
      // ROWS ONLY", and 0 leaves the query unbounded.
      if (cantidadRegistros > 0) {
        sqlQueryString.append(" FETCH FIRST ");
        sqlQueryString.append(cantidadRegistros);
        sqlQueryString.append(" ROWS ONLY");
      }
    } else {
      // Placeholder branch: every text column is the constant 'INA' and the code is 0, so rows it
      // returns carry no real data.
      sqlQueryString.append(
          "0 AS {vistaSistar.codigo}, 'INA' AS {vistaSistar.tipoDocumento}, 'INA' AS {vistaSistar.numeroRuc}, 'INA' AS {vistaSistar.numeroDocumento}, 'INA' AS {vistaSistar.nombreCompleto}, 'INA' AS {vistaSistar.telefono}, 'INA' AS {vistaSistar.direccion}, 'INA' AS {vistaSistar.tipoCliente}, ");
      sqlQueryString.append(
          "'INA' AS {vistaSistar.primerNombre}, 'INA' AS {vistaSistar.segundoNombre}, 'INA' AS {vistaSistar.primerApellido}, 'INA' AS {vistaSistar.segundoApellido}, 'INA' AS {vistaSistar.nombreComercial}, 'INA' AS {vistaSistar.celular}, 'INA' AS {vistaSistar.email}, ");
      sqlQueryString.append(
          "'INA' AS {vistaSistar.callePrincipal}, 'INA' AS {vistaSistar.calleTransversal}, 'INA' AS {vistaSistar.numeroDomicilio}, 'INA' AS {vistaSistar.observacion}, ");
      sqlQueryString.append(
          "'INA' AS {vistaSistar.usuarioRegistro}, CURRENT TIMESTAMP AS {vistaSistar.fechaRegistro}, 'INA' AS {vistaSistar.usuarioModificacion}, CURRENT TIMESTAMP AS {vistaSistar.fechaModificacion}, ");
      sqlQueryString.append("'INA' AS {vistaSistar.direccionEquipo}, 'INA' AS {vistaSistar.ipEquipo}, ");
      sqlQueryString.append("'INA' AS {vistaSistar.userNomRegOffLine}, 'INA' AS {vistaSistar.userNomModOffLine} ");
      // The placeholder uses the tables without aliases, since this branch has no join.
      sqlQueryString
          .append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA) ? "FROM SSPCOTPERSONA " : "FROM SSEMPTEMPRESA ");
      // In this branch the filters bind the shared named parameters to other columns: for persons,
      // the state column to :pEstadoSistar and the document type to :pEstado; for companies, the
      // document type to :pTipoLocalizacion and the RUC to :pEstado. No row limit is added here.
      sqlQueryString.append(tipoCliente.equals(CorporativoConstantes.TIPO_ENTIDAD_PERSONA)
          ? "WHERE ESTADOPERSONA = :pEstadoSistar AND TIPODOCUMENTO = :pEstado "
          : "WHERE CODIGOCOMPANIA = :pCodigoCompania AND VALORTIPODOCUMENTO = :pTipoLocalizacion AND ESTADOEMPRESA = :pEstadoSistar AND NUMERORUC = :pEstado ");
    }
    return sqlQueryString.toString();
  }

  /**
   * Builds the query that reads the integration header table C joined with its detail table D,
   * using the vistaSistarIcorp alias for every column.
   */
  private String obtenerHQLSistarIcorp(Integer cantidadRegistros) throws CorporativoException {
    // Only the count is checked. Zero or a negative number produces a query with no row limit.
    if (cantidadRegistros == null) {
      CorporativoLogger.LOG.info(":.. Error en metodo obtenerHQLSistar: cantidadRegistros es nulo...");
      throw new CorporativoException(":.. Error en metodo obtenerHQLSistar: cantidadRegistros es nulo...");
    }
    StringBuilder sqlQueryString = new StringBuilder("SELECT ");
    sqlQueryString.append(
        "C.CODIGO AS {vistaSistarIcorp.codigo}, C.TIPODOCUMENTO AS {vistaSistarIcorp.tipoDocumento}, VALUE(C.NUMERORUC, '') AS {vistaSistarIcorp.numeroRuc}, VALUE(C.NUMERODOCUMENTO,'') AS {vistaSistarIcorp.numeroDocumento}, ");
    sqlQueryString.append("VALUE(C.NOMBRECOMPLETO,'') AS {vistaSistarIcorp.nombreCompleto}, ");
    sqlQueryString.append(
        "VALUE(C.NOMBRECOMPLETO,'') AS {vistaSistarIcorp.nombreCompleto}, VALUE(C.TELEFONO, '') AS {vistaSistarIcorp.telefono}, VALUE(C.DIRECCION, '') AS {vistaSistarIcorp.direccion}, C.TIPOCLIENTE AS {vistaSistarIcorp.tipoCliente}, ");
    sqlQueryString
        .append("D.PRIMERNOMBRE AS {vistaSistarIcorp.primerNombre}, VALUE(D.SEGUNDONOMBRE,'') AS {vistaSistarIcorp.segundoNombre}, D.PRIMERAPELLIDO AS {vistaSistarIcorp.primerApellido}, VALUE(D.SEGUNDOAPELLIDO,'') AS {vistaSistarIcorp.segundoApellido}, ");
    sqlQueryString.append("VALUE(D.NOMBRECOMERCIAL,'') AS {vistaSistarIcorp.nombreComercial}, ");
    sqlQueryString.append(
        "VALUE(D.CELULAR,'') AS {vistaSistarIcorp.celular}, VALUE(D.EMAIL,'') AS {vistaSistarIcorp.email}, ");
    sqlQueryString.append(
        "VALUE(D.CALLEPRINCIPAL,'') AS {vistaSistarIcorp.callePrincipal}, VALUE(D.CALLETRANSVERSAL,'') AS {vistaSistarIcorp.calleTransversal}, VALUE(D.NUMERODOMICILIO,'') AS {vistaSistarIcorp.numeroDomicilio}, ");
    sqlQueryString.append("VALUE(D.OBSERVACION,'') AS {vistaSistarIcorp.observacion}, ");
    sqlQueryString
        .append("D.USUARIOREGISTRO AS {vistaSistarIcorp.usuarioRegistro}, D.FECHAREGISTRO AS {vistaSistarIcorp.fechaRegistro}, VALUE(D.USUARIOMODIFICACION,'') AS {vistaSistarIcorp.usuarioModificacion}, D.FECHAMODIFICACION AS {vistaSistarIcorp.fechaModificacion}, ");
    sqlQueryString
        .append("VALUE(D.DIRECCIONEQUIPO,'') AS {vistaSistarIcorp.direccionEquipo}, VALUE(D.IPEQUIPO,'') AS {vistaSistarIcorp.ipEquipo}, ");
    sqlQueryString.append(
        "VALUE(D.USERNOMREGOFFLINE,'') AS {vistaSistarIcorp.userNomRegOffLine}, VALUE(D.USERNOMMODOFFLINE,'') AS {vistaSistarIcorp.userNomModOffLine} ");
    // The inner join returns one row per detail that matches the state filter, so a header with
    // two matching details appears twice.
    sqlQueryString.append("FROM SSFETPEREMPINTSISTAR C ");
    sqlQueryString
        .append("INNER JOIN SSFETPEREMPDETINTSISTAR D ON D.CODIGODETALLE = C.CODIGO ");
    // The only filter is the detail state, so every company code in the tables is read.
    sqlQueryString.append("WHERE D.ESTAINTEGRADOSISTAR = :pEstadoSistar ");
    // A fixed order makes the limited batch deterministic. If TIPOCLIENTE holds 'PER' and 'EMP' as
    // produced by obtenerHQL, descending order puts persons first, then rows go by header code.
    sqlQueryString.append("ORDER BY C.TIPOCLIENTE DESC, C.CODIGO ");
    if (cantidadRegistros > 0) {
      sqlQueryString.append(" FETCH FIRST ");
      sqlQueryString.append(cantidadRegistros);
      sqlQueryString.append(" ROWS ONLY");
    }
    return sqlQueryString.toString();
  }

  /**
   * Builds a header-only query over SSFETPEREMPINTSISTAR. It keeps the full column list of
   * obtenerHQLSistarIcorp but fills every detail-derived column with empty strings or CURRENT
   * TIMESTAMP.
   */
  private String obtenerHQLIcorp(Integer cantidadRegistros) throws CorporativoException {
    if (cantidadRegistros == null) {
      CorporativoLogger.LOG.info(":.. Error en metodo obtenerHQLIcorp: cantidadRegistros es nulo...");
      throw new CorporativoException(":.. Error en metodo obtenerHQLIcorp: cantidadRegistros es nulo...");
    }
    StringBuilder sqlQueryString = new StringBuilder("SELECT ");
    sqlQueryString.append(
        "C.CODIGO AS {vistaSistarIcorp.codigo}, C.TIPODOCUMENTO AS {vistaSistarIcorp.tipoDocumento}, VALUE(C.NUMERORUC, '') AS {vistaSistarIcorp.numeroRuc}, VALUE(C.NUMERODOCUMENTO,'') AS {vistaSistarIcorp.numeroDocumento}, ");
    sqlQueryString.append("VALUE(C.NOMBRECOMPLETO,'') AS {vistaSistarIcorp.nombreCompleto}, ");
    sqlQueryString.append(
        "VALUE(C.NOMBRECOMPLETO,'') AS {vistaSistarIcorp.nombreCompleto}, VALUE(C.TELEFONO, '') AS {vistaSistarIcorp.telefono}, VALUE(C.DIRECCION, '') AS {vistaSistarIcorp.direccion}, C.TIPOCLIENTE AS {vistaSistarIcorp.tipoCliente}, ");
    sqlQueryString
        .append("'' AS {vistaSistarIcorp.primerNombre}, '' AS {vistaSistarIcorp.segundoNombre}, '' AS {vistaSistarIcorp.primerApellido}, '' AS {vistaSistarIcorp.segundoApellido}, ");
    sqlQueryString.append("'' AS {vistaSistarIcorp.nombreComercial}, ");
    sqlQueryString
        .append("'' AS {vistaSistarIcorp.celular}, '' AS {vistaSistarIcorp.email}, ");
    sqlQueryString
        .append("'' AS {vistaSistarIcorp.callePrincipal}, '' AS {vistaSistarIcorp.calleTransversal}, '' AS {vistaSistarIcorp.numeroDomicilio}, ");
    sqlQueryString.append("'' AS {vistaSistarIcorp.observacion}, ");
    sqlQueryString
        .append("'' AS {vistaSistarIcorp.usuarioRegistro}, CURRENT TIMESTAMP AS {vistaSistarIcorp.fechaRegistro}, '' AS {vistaSistarIcorp.usuarioModificacion}, CURRENT TIMESTAMP AS {vistaSistarIcorp.fechaModificacion}, ");
    sqlQueryString
        .append("'' AS {vistaSistarIcorp.direccionEquipo}, '' AS {vistaSistarIcorp.ipEquipo}, ");
    sqlQueryString.append(
        "'' AS {vistaSistarIcorp.userNomRegOffLine}, '' AS {vistaSistarIcorp.userNomModOffLine} ");
    sqlQueryString.append("FROM SSFETPEREMPINTSISTAR C ");
    // EXISTS instead of a join means each header appears at most once, however many of its details
    // match the state. The header is also filtered by client type.
    sqlQueryString
        .append("WHERE EXISTS(SELECT CODIGODETALLE FROM SSFETPEREMPDETINTSISTAR D WHERE D.CODIGODETALLE = C.CODIGO AND D.ESTAINTEGRADOSISTAR = :pEstadoSistar) AND C.TIPOCLIENTE = :pTipoCliente ");
    // Ordering by document number fixes which rows fall inside the FETCH FIRST limit when a
    // positive count is given.
    sqlQueryString.append("ORDER BY C.NUMERODOCUMENTO ");
    if (cantidadRegistros > 0) {
      sqlQueryString.append(" FETCH FIRST ");
      sqlQueryString.append(cantidadRegistros);
      sqlQueryString.append(" ROWS ONLY");
    }
    return sqlQueryString.toString();
  }

  /**
   * Logs the elapsed time since tiempoInicio in four units, each derived from the same millisecond
   * count.
   */
  private void calcularTiempoDuracionTotalJob(long tiempoInicio) {
    Long millis = System.currentTimeMillis() - tiempoInicio;
    // Division uses doubles, so fractions are kept. For example, 5,400,000 ms gives 5400.0
    // seconds, 90.0 minutes and 1.5 hours.
    Double segundos = Double.valueOf(millis) / 1000;
    Double minutos = segundos / 60;
    Double horas = minutos / 60;

    // The four values go into one multi-line log entry, which is built even when info logging is
    // disabled.
    CorporativoLogger.LOG.info(new StringBuilder("TIEMPO TOTAL MILLIS: ").append(millis)
        .append("\nTIEMPO TOTAL SEGUNDOS: ").append(segundos).append("\n").append("TIEMPO TOTAL MINUTOS: ").append(minutos)
        .append("\n").append("TIEMPO TOTAL HORAS: ").append(horas).toString());
    millis = null;
    segundos = null;
    minutos = null;
    horas = null;
  }

  @Override
  @NoTransaction
  public Collection<DatoCorpCabeceraIntegracionIcorpDTO> obtenerDatosCabeceraIntegracionIcorp(
      DatoCorpCabeceraIntegracionIcorpDTO datoCorpCabeceraIntegracionIcorpDTO) throws CorporativoException {
    CorporativoLogger.LOG.info("--Metodo Gestor consulta (Persona/Empresas)");
    return datoCorpIntegracionSistarDAO.obtenerDatosCabeceraIntegracionIcorp(datoCorpCabeceraIntegracionIcorpDTO);
  }
}
